// Replacement of Play Core tasks (com.google.android.play.core.tasks.OnCompleteListener).
package d.b.a.f.a.j;

public interface a<TResult> {
    void a(r<TResult> task);
}
