// Replacement of Firebase Auth (com.google.firebase.auth.api.internal.zzvc, the anonymous sign-in request).
package d.b.c.m.c0.a;

import d.b.c.m.d0.c0;

import java.util.UUID;

public class a0 extends w0 {
    public a0(String tenantId) {
    }

    /** A new anonymous user. */
    @Override
    c0 execute() {
        c0 user = new c0(UUID.randomUUID().toString().replace("-", ""), true);
        user.l = true;
        return user;
    }
}
