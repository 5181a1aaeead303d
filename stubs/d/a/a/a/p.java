// Replacement of Play Billing Library's buy intent call with extra params (d.a.a.a.p).
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class p implements Callable<Bundle> {
    private final d_2 a;
    private final int b;
    private final l c;
    private final String d;
    private final Bundle e;

    public p(d_2 client, int apiVersion, l skuDetails, String skuType, f_2 params, Bundle extraParams) {
        a = client;
        b = apiVersion;
        c = skuDetails;
        d = skuType;
        e = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        return a.f.getBuyIntent(b, a.e.getPackageName(), c.a(), d, e);
    }
}
