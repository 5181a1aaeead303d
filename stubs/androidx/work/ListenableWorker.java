// Replacement of AndroidX WorkManager's ListenableWorker (androidx.work.ListenableWorker) with its Result classes.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public ListenableWorker(Context appContext, WorkerParameters params) {
    }

    /** The outcome of one run of the work. */
    public abstract static class Result {
        /** Success */
        public static final class c_2 extends Result {
            public c_2() {
            }
        }
    }
}
