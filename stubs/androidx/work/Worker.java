// Replacement of AndroidX WorkManager's Worker (androidx.work.Worker).
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** Runs the work once; WorkManager (WorkManagerImpl) calls it every period. */
    public abstract ListenableWorker.Result doWork();
}
