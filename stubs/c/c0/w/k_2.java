// Replacement of AndroidX WorkManager's WorkManagerImpl (c.c0.w.k_2): unique periodic work run on the main looper.
package c.c0.w;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.work.ListenableWorker;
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
public class k_2 {
    private static k_2 instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> works = new HashMap<>();

    private k_2(Context context) {
        this.context = context;
    }

    /** getInstance */
    public static synchronized k_2 a(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new k_2(appContext);
        }
        return instance;
    }

    synchronized void enqueueUnique(String name, c.c0.f_2 policy, final c.c0.o request) {
        Runnable enqueued = works.get(name);
        if (enqueued != null) {
            if (policy == c.c0.f_2.KEEP) {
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
