// Replacement of AndroidX WorkManager's ListenableWorker (androidx.work.ListenableWorker) with its Result classes.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public ListenableWorker(Context appContext, WorkerParameters params) {
    }

    /** The outcome of one run of the work. */
    public abstract static class Result {
        public static final class Success extends Result {
            public Success() {
            }
        }
    }
}
