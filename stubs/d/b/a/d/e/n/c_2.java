// Replacement of Google Play services base (com.google.android.gms.common.api.GoogleApi).
package d.b.a.d.e.n;

import android.content.Context;

import d.b.a.d.m.f0;
import d.b.a.d.m.h_2;

/** A client of a Play services API; its calls are answered by the local stand-in of that API. */
public class c_2<O> {
    private final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    /** doRead (0) / doWrite (1) of a TaskApiCall: a task holding the call's outcome. */
    public <T> h_2<T> b(int method, TaskApiCall<T> call) {
        f0<T> task = new f0<>();
        try {
            call.a(context, task);
        } catch (Exception e) {
            if (!task.isComplete()) {
                task.setException(e);
            }
        }
        return task;
    }
}
