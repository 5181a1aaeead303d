// Replacement of Play Core tasks (the completion-listener entry of a Task).
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public final class CompleteListenerEntry<TResult> implements Task.Entry<TResult> {
    private final Executor executor;
    private final OnCompleteListener<TResult> listener;

    public CompleteListenerEntry(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
