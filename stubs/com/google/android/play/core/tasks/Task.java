// Replacement of Play Core tasks (com.google.android.play.core.tasks.Task, with its implementation).
package com.google.android.play.core.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** A result that arrives once: listeners added before or after it arrives run on their executor. */
public final class Task<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** The listeners waiting for the result. */
    public final Queue<TResult> listenerQueue = new Queue<>();

    public Task<TResult> addOnSuccessListener(final Executor executor, final OnSuccessListener<? super TResult> listener) {
        listenerQueue.add(task -> {
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onSuccess(task.getResult()));
            }
        });
        flushIfComplete();
        return this;
    }

    /** Hands the queued listeners the result if it is there already. */
    public void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    public TResult getResult() {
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

    public boolean isSuccessful() {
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
        listenerQueue.flush(this);
        return true;
    }

    /** One listener of a task. */
    public interface Entry<TResult> {
        void onComplete(Task<TResult> task);
    }

    /** The listener queue of a task. */
    public static final class Queue<TResult> {
        private final ArrayDeque<Entry<TResult>> entries = new ArrayDeque<>();

        /** Queues a listener entry. */
        public void add(Entry<TResult> entry) {
            synchronized (entries) {
                entries.add(entry);
            }
        }

        void flush(Task<TResult> task) {
            while (true) {
                Entry<TResult> entry;
                synchronized (entries) {
                    entry = entries.poll();
                }
                if (entry == null) {
                    return;
                }
                entry.onComplete(task);
            }
        }
    }
}
