// Replacement of Play Core tasks (com.google.android.play.core.tasks.TaskCompletionSource).
package d.b.a.f.a.j;

public final class n<TResult> {
    /** The task this source completes. */
    public final r<TResult> a = new r<>();

    public boolean trySetResult(TResult result) {
        return a.finish(result, null);
    }

    public boolean trySetException(Exception e) {
        return a.finish(null, e);
    }
}
