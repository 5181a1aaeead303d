// Replacement of Firebase Dynamic Links (com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl).
package d.b.c.r.c;

import d.b.a.d.e.n.c_2;

public class f_2 extends d.b.c.r.a {
    /** The client of the dynamic-links service. */
    public final c_2<d.b.a.d.e.n.a.d_2.c_2> a;
    /** Analytics, when present. */
    public final d.b.c.l.a.a b;

    public f_2(c_2<d.b.a.d.e.n.a.d_2.c_2> api, d.b.c.l.a.a analytics) {
        this.a = api;
        this.b = analytics;
    }
}
