// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzq, one listener of a Task).
package com.google.android.gms.tasks;

public interface TaskListenerEntry<TResult> {
    /** Called once with the completed task. */
    void onComplete(Task<TResult> task);

    /** Drops the listener, so that it is not called any more. */
    void cancel();
}
