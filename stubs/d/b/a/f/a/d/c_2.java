// Replacement of Play Core install (com.google.android.play.core.install.InstallStateUpdatedListener).
package d.b.a.f.a.d;

public interface c_2 {
    void a(b_2 state);
}
