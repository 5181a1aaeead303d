// Replacement of Play Core install (com.google.android.play.core.install.InstallState).
package d.b.a.f.a.d;

public abstract class b_2 {
}
