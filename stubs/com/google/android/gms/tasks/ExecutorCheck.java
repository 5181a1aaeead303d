// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzv, the executor check of a Task).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class ExecutorCheck {
    /** Hands the listener executor on as it is. */
    public static Executor checkNotNull(Executor executor) {
        if (executor == null) {
            throw new NullPointerException("Executor must not be null");
        }
        return executor;
    }
}
