// Replacement of Google Play services Tasks (com.google.android.gms.tasks.OnCompleteListener).
package d.b.a.d.m;

public interface c_2<TResult> {
    void a(h_2<TResult> task);
}
