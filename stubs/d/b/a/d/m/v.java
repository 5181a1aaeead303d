// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzi, a completion-listener entry).
package d.b.a.d.m;

import java.util.concurrent.Executor;

public final class v<TResult> implements TaskListenerEntry<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private c_2<TResult> listener;

    public v(Executor executor, c_2<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(final h_2<TResult> task) {
        executor.execute(() -> {
            c_2<TResult> current;
            synchronized (lock) {
                current = listener;
            }
            if (current != null) {
                current.a(task);
            }
        });
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
