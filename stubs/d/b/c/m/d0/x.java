// Replacement of Firebase Auth (com.google.firebase.auth.internal.zzr, the AuthResult implementation).
package d.b.c.m.d0;

public class x {
    public x(c0 user) {
    }
}
