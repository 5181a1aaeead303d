// Replacement of AndroidX WorkManager's WorkManagerImpl (androidx.work.impl.WorkManagerImpl): unique periodic work run on the main looper.
package androidx.work.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the unique works of this process: a periodic work runs its Worker's doWork at once and
 * then every interval, from a Handler on the main looper (so a test advances it with the looper's
 * clock). KEEP leaves an enqueued work with the same name as it is; REPLACE cancels it first.
 */
public class WorkManagerImpl {
    private static WorkManagerImpl instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> works = new HashMap<>();

    private WorkManagerImpl(Context context) {
        this.context = context;
    }

    public static synchronized WorkManagerImpl getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new WorkManagerImpl(appContext);
        }
        return instance;
    }

    synchronized void enqueueUnique(String name, ExistingWorkPolicy policy, final PeriodicWorkRequest request) {
        Runnable enqueued = works.get(name);
        if (enqueued != null) {
            if (policy == ExistingWorkPolicy.KEEP) {
                return;
            }
            handler.removeCallbacks(enqueued);
        }
        final UUID id = UUID.randomUUID();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    ListenableWorker worker = request.workerClass
                            .getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(context, new WorkerParameters());
                    ((Worker) worker).doWork();
                } catch (Exception e) {
                    Log.e("WM-WorkerWrapper", "Work " + id + " failed", e);
                }
                handler.postDelayed(this, request.intervalMillis);
            }
        };
        works.put(name, run);
        handler.post(run);
    }
}
