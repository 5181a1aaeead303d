// Replacement of Google Play services Tasks (com.google.android.gms.tasks.OnFailureListener).
package d.b.a.d.m;

public interface d_2 {
    void c(Exception e);
}
