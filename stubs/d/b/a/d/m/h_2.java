// Replacement of Google Play services Tasks (com.google.android.gms.tasks.Task).
package d.b.a.d.m;

import java.util.concurrent.Executor;

/** A result that arrives once: listeners added before or after it arrives run on their executor. */
public abstract class h_2<TResult> {
    /** addOnCompleteListener(Executor, OnCompleteListener). */
    public abstract h_2<TResult> b(Executor executor, c_2<TResult> listener);

    /** getResult(): the result, or a RuntimeException wrapping the failure. */
    public abstract TResult i();

    /** isSuccessful(). */
    public abstract boolean k();

    public abstract Exception getException();
}
