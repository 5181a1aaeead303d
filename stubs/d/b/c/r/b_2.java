// Replacement of Firebase Dynamic Links (com.google.firebase.dynamiclinks.PendingDynamicLinkData).
package d.b.c.r;

public class b_2 {
    public final d.b.c.r.c.a a;

    public b_2(d.b.c.r.c.a data) {
        this.a = data;
    }
}
