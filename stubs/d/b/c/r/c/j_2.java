// Replacement of Firebase Dynamic Links (com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl's getDynamicLink call).
package d.b.c.r.c;

import android.content.Context;

import d.b.a.d.e.n.TaskApiCall;
import d.b.a.d.m.f0;

/** Asks the dynamic-links service to resolve the launch data; the local stand-in knows no links. */
public class j_2 extends TaskApiCall<d.b.c.r.b_2> {
    public j_2(d.b.c.l.a.a analytics, String dynamicLink) {
    }

    @Override
    protected void a(Context context, f0<d.b.c.r.b_2> result) {
        result.setResult(null);
    }
}
