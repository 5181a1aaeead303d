// Replacement of Play Core tasks (com.google.android.play.core.tasks.Task, with its implementation).
package d.b.a.f.a.j;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** A result that arrives once: listeners added before or after it arrives run on their executor. */
public final class r<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** The listeners waiting for the result. */
    public final Queue<TResult> b = new Queue<>();

    /** addOnSuccessListener(Executor, OnSuccessListener). */
    public r<TResult> c(final Executor executor, final c_2<? super TResult> listener) {
        b.a(task -> {
            if (task.f()) {
                executor.execute(() -> listener.a(task.e()));
            }
        });
        d();
        return this;
    }

    /** Hands the queued listeners the result if it is there already. */
    public void d() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.flush(this);
    }

    /** getResult(). */
    public TResult e() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** isSuccessful(). */
    public boolean f() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    boolean finish(TResult value, Exception failure) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = failure;
        }
        b.flush(this);
        return true;
    }

    /** One listener of a task. */
    public interface Entry<TResult> {
        void a(r<TResult> task);
    }

    /** The listener queue of a task. */
    public static final class Queue<TResult> {
        private final ArrayDeque<Entry<TResult>> entries = new ArrayDeque<>();

        /** Queues a listener entry. */
        public void a(Entry<TResult> entry) {
            synchronized (entries) {
                entries.add(entry);
            }
        }

        void flush(r<TResult> task) {
            while (true) {
                Entry<TResult> entry;
                synchronized (entries) {
                    entry = entries.poll();
                }
                if (entry == null) {
                    return;
                }
                entry.a(task);
            }
        }
    }
}
