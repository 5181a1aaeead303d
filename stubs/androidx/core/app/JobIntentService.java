// Replacement of AndroidX Core JobIntentService (androidx.core.app.JobIntentService).
package androidx.core.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Work is started as a plain service start and handled one intent at a time on a worker thread. */
public abstract class JobIntentService extends Service {
    public ExecutorService worker;
    public int pending;

    /**
     * jobId is ignored and a plain startService is used here; the library schedules the work
     * through JobScheduler from API 26 on.
     */
    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        Intent intent = new Intent(work);
        intent.setComponent(new ComponentName(context, cls));
        context.startService(intent);
    }

    public abstract void onHandleWork(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            pending++;
        }
        worker.execute(() -> {
            try {
                onHandleWork(intent);
            } finally {
                synchronized (this) {
                    if (--pending == 0) {
                        stopSelf(startId);
                    }
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        worker.shutdown();
    }
}
