// Replacement of Google Play services Tasks (com.google.android.gms.tasks.OnSuccessListener).
package d.b.a.d.m;

public interface e_2<TResult> {
    void b(TResult result);
}
