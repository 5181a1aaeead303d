// Replacement of Play Billing Library's plain buy intent call (d.a.a.a.r).
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class r implements Callable<Bundle> {
    private final d_2 a;
    private final l b;
    private final String c;

    public r(d_2 client, l skuDetails, String skuType) {
        a = client;
        b = skuDetails;
        c = skuType;
    }

    @Override
    public Bundle call() throws Exception {
        return a.f.getBuyIntent(3, a.e.getPackageName(), b.a(), c, null);
    }
}
