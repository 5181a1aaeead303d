// Replacement of Google Play services Tasks (com.google.android.gms.tasks.Tasks).
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    /** Runs the callable on the executor; the task holds its outcome. */
    public static <T> Task<T> call(Executor executor, final Callable<T> callable) {
        final TaskImpl<T> task = new TaskImpl<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    /** A task that already holds the result. */
    public static <T> Task<T> forResult(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }
}
