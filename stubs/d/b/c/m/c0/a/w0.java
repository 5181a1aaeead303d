// Replacement of Firebase Auth (com.google.firebase.auth.api.internal.zzvr, a request to the auth service).
package d.b.c.m.c0.a;

import com.google.firebase.auth.FirebaseAuth;

import d.b.c.m.d0.c0;

public abstract class w0 {
    public FirebaseAuth.c_2 callback;

    /** The app the request is made for. */
    public w0 c(d.b.c.d_2 app) {
        return this;
    }

    /** The callback told of the signed-in user. */
    public w0 f(FirebaseAuth.c_2 callback) {
        this.callback = callback;
        return this;
    }

    /** Carries the request out at the local auth service and returns the signed-in user. */
    abstract c0 execute();
}
