// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzr, the listener queue of a Task).
package com.google.android.gms.tasks;

import java.util.ArrayDeque;

public final class TaskListenerQueue<TResult> {
    private final ArrayDeque<TaskListenerEntry<TResult>> entries = new ArrayDeque<>();

    /** Queues a listener entry. */
    public void add(TaskListenerEntry<TResult> entry) {
        synchronized (entries) {
            entries.add(entry);
        }
    }

    /** Hands every queued entry the completed task, once each. */
    public void flush(Task<TResult> task) {
        while (true) {
            TaskListenerEntry<TResult> entry;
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
