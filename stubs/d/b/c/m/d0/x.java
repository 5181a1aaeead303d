// Replacement of Firebase Auth (com.google.firebase.auth.internal.zzr, the AuthResult implementation).
package d.b.c.m.d0;

public class x {
    /** The signed-in user. */
    public final c0 a;

    public x(c0 user) {
        this.a = user;
    }
}
