// Replacement of Play Core tasks (com.google.android.play.core.tasks.TaskCompletionSource).
package com.google.android.play.core.tasks;

public final class TaskCompletionSource<TResult> {
    /** The task this source completes. */
    public final Task<TResult> task = new Task<>();

    public boolean trySetResult(TResult result) {
        return task.finish(result, null);
    }

    public boolean trySetException(Exception e) {
        return task.finish(null, e);
    }
}
