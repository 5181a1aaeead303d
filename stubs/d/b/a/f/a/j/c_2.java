// Replacement of Play Core tasks (com.google.android.play.core.tasks.OnSuccessListener).
package d.b.a.f.a.j;

public interface c_2<TResult> {
    void a(TResult result);
}
