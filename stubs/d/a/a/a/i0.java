// Replacement of Play Billing Library's acknowledgePurchase call (d.a.a.a.i0).
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class i0 implements Callable<Void> {
    private final d_2 a;
    private final a b;
    private final b_2 c;

    public i0(d_2 client, a params, b_2 listener) {
        this.a = client;
        this.b = params;
        this.c = listener;
    }

    @Override
    public Void call() {
        g_2 result;
        try {
            Bundle extras = new Bundle();
            extras.putString("playBillingLibraryVersion", this.a.b);
            Bundle response = this.a.f.acknowledgePurchase(9, this.a.e.getPackageName(), b.a, extras);
            g_2.a builder = g_2.b();
            builder.a = d.b.a.d.h.i.b_2.a(response, "BillingClient");
            builder.b = d.b.a.d.h.i.b_2.g(response, "BillingClient");
            result = builder.a();
        } catch (Exception e) {
            result = x.l;
        }
        final g_2 finalResult = result;
        this.a.t(() -> c.a(finalResult));
        return null;
    }
}
