// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzq, one listener of a Task).
package d.b.a.d.m;

public interface TaskListenerEntry<TResult> {
    /** Called once with the completed task. */
    void a(h_2<TResult> task);

    /** Drops the listener, so that it is not called any more. */
    void cancel();
}
