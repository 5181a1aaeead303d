// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzm, a success-listener entry).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class SuccessListenerEntry<TResult> implements TaskListenerEntry<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private OnSuccessListener<? super TResult> listener;

    public SuccessListenerEntry(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        if (!task.isSuccessful()) {
            return;
        }
        executor.execute(() -> {
            OnSuccessListener<? super TResult> current;
            synchronized (lock) {
                current = listener;
            }
            if (current != null) {
                current.onSuccess(task.getResult());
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
