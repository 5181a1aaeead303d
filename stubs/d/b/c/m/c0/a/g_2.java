// Replacement of Firebase Auth (com.google.firebase.auth.api.internal.zzti, the client of the auth service).
package d.b.c.m.c0.a;

import d.b.a.d.m.f0;
import d.b.a.d.m.h_2;
import d.b.c.m.d0.c0;
import d.b.c.m.d0.x;

public class g_2 {
    /** doWrite: runs the request; its callback learns the signed-in user. */
    public h_2<x> d(w0 request) {
        f0<x> task = new f0<>();
        try {
            c0 user = request.execute();
            if (request.callback != null) {
                request.callback.a(user);
            }
            task.setResult(new x(user));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    /** The task of a request as the caller sees it. */
    public <T> h_2<T> e(h_2<T> task, w0 request) {
        return task;
    }
}
