// Replacement of Play Billing Library's consumeAsync call (d.a.a.a.h0).
package d.a.a.a;

import java.util.concurrent.Callable;

public final class h0 implements Callable<Void> {
    private final d_2 a;
    private final h_2 b;
    private final i_2 c;

    public h0(d_2 client, h_2 params, i_2 listener) {
        a = client;
        b = params;
        c = listener;
    }

    @Override
    public Void call() {
        g_2 result;
        try {
            g_2.a builder = g_2.b();
            builder.a = a.f.consumePurchase(a.l ? 9 : 3, a.e.getPackageName(), b.a);
            result = builder.a();
        } catch (Exception e) {
            result = x.l;
        }
        final g_2 finalResult = result;
        a.t(() -> c.a(finalResult, b.a));
        return null;
    }
}
