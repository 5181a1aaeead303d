// Replacement of Play Billing Library's BillingBroadcastReceiver (d.a.a.a.b0): the store's PURCHASES_UPDATED broadcast.
package d.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class b0 extends BroadcastReceiver {
    public final k_2 a;
    /** registered */
    public boolean b;
    public final a0 c;

    public b0(a0 manager, k_2 listener) {
        c = manager;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        g_2.a builder = g_2.b();
        builder.a = d.b.a.d.h.i.b_2.a(extras, "BillingBroadcastManager");
        builder.b = d.b.a.d.h.i.b_2.g(extras, "BillingBroadcastManager");
        a.a(builder.a(), d.b.a.d.h.i.b_2.f(extras));
    }
}
