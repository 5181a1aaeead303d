// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzv, the executor check of a Task).
package d.b.a.d.m;

import java.util.concurrent.Executor;

public final class h0 {
    /** Hands the listener executor on as it is. */
    public static Executor a(Executor executor) {
        if (executor == null) {
            throw new NullPointerException("Executor must not be null");
        }
        return executor;
    }
}
