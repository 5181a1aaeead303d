// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzr, the listener queue of a Task).
package d.b.a.d.m;

import java.util.ArrayDeque;

public final class TaskListenerQueue<TResult> {
    private final ArrayDeque<TaskListenerEntry<TResult>> entries = new ArrayDeque<>();

    /** Queues a listener entry. */
    public void b(TaskListenerEntry<TResult> entry) {
        synchronized (entries) {
            entries.add(entry);
        }
    }

    /** Hands every queued entry the completed task, once each. */
    public void a(h_2<TResult> task) {
        while (true) {
            TaskListenerEntry<TResult> entry;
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
