// Replacement of AndroidX WorkManager's ListenableWorker (androidx.work.ListenableWorker) with its Result classes.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters params;

    public ListenableWorker(Context appContext, WorkerParameters params) {
        this.appContext = appContext;
        this.params = params;
    }

    public final Context getApplicationContext() {
        return appContext;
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
