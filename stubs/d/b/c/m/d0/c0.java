// Replacement of Firebase Auth (com.google.firebase.auth.internal.zzx, the FirebaseUser implementation).
package d.b.c.m.d0;

public class c0 extends d.b.c.m.o {
    /** The user id. */
    public final String a;
    private final boolean anonymous;
    /** Whether the last sign-in made this user. */
    public boolean l;

    public c0(String uid, boolean anonymous) {
        this.a = uid;
        this.anonymous = anonymous;
    }

    @Override
    public boolean g() {
        return anonymous;
    }
}
