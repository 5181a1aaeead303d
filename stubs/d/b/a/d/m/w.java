// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzk, a failure-listener entry).
package d.b.a.d.m;

import java.util.concurrent.Executor;

public final class w<TResult> implements TaskListenerEntry<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private d_2 listener;

    public w(Executor executor, d_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(final h_2<TResult> task) {
        if (task.k()) {
            return;
        }
        executor.execute(() -> {
            d_2 current;
            synchronized (lock) {
                current = listener;
            }
            if (current != null) {
                current.c(task.getException());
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
