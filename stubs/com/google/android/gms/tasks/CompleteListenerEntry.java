// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzi, a completion-listener entry).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class CompleteListenerEntry<TResult> implements TaskListenerEntry<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private OnCompleteListener<TResult> listener;

    public CompleteListenerEntry(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        executor.execute(() -> {
            OnCompleteListener<TResult> current;
            synchronized (lock) {
                current = listener;
            }
            if (current != null) {
                current.onComplete(task);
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
