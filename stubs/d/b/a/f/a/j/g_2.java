// Replacement of Play Core tasks (the completion-listener entry of a Task).
package d.b.a.f.a.j;

import java.util.concurrent.Executor;

public final class g_2<TResult> implements r.Entry<TResult> {
    private final Executor executor;
    private final a<TResult> listener;

    public g_2(Executor executor, a<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(final r<TResult> task) {
        executor.execute(() -> listener.a(task));
    }
}
