// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzk, a failure-listener entry).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class FailureListenerEntry<TResult> implements TaskListenerEntry<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private OnFailureListener listener;

    public FailureListenerEntry(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        // A cancelled task also reaches onFailure here, whereas Play services skips cancelled
        // tasks for failure listeners.
        if (task.isSuccessful()) {
            return;
        }
        executor.execute(() -> {
            OnFailureListener current;
            synchronized (lock) {
                current = listener;
            }
            if (current != null) {
                current.onFailure(task.getException());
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
