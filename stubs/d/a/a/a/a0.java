// Replacement of Play Billing Library's BillingBroadcastManager (d.a.a.a.a0).
package d.a.a.a;

import android.content.Context;

public final class a0 {
    public final Context a;
    public final b0 b;

    public a0(Context context, k_2 listener) {
        a = context;
        b = new b0(this, listener);
    }

    /** destroy: unregisters the PURCHASES_UPDATED receiver. */
    public void a() {
        if (b.b) {
            a.unregisterReceiver(b);
            b.b = false;
        }
    }
}
