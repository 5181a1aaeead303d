// Replacement of Firebase Auth (com.google.firebase.auth.FirebaseUser).
package d.b.c.m;

public abstract class o {
    /** isAnonymous(). */
    public abstract boolean g();
}
