// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzm, a success-listener entry).
package d.b.a.d.m;

import java.util.concurrent.Executor;

public final class z<TResult> implements TaskListenerEntry<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private e_2<? super TResult> listener;

    public z(Executor executor, e_2<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(final h_2<TResult> task) {
        if (!task.k()) {
            return;
        }
        executor.execute(() -> {
            e_2<? super TResult> current;
            synchronized (lock) {
                current = listener;
            }
            if (current != null) {
                current.b(task.i());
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
