// Replacement of Play Billing Library's queryPurchases call (d.a.a.a.q): the owned purchases the store lists.
package d.a.a.a;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class q implements Callable<j_2.a> {
    private final d_2 a;
    private final String b;

    public q(d_2 client, String skuType) {
        a = client;
        b = skuType;
    }

    @Override
    public j_2.a call() throws Exception {
        List<j_2> purchases = new ArrayList<>();
        String continuationToken = null;
        do {
            Bundle owned = a.f.getPurchases(a.l ? 9 : 3, a.e.getPackageName(), b, continuationToken);
            int code = d.b.a.d.h.i.b_2.a(owned, "BillingClient");
            if (code != 0) {
                g_2.a builder = g_2.b();
                builder.a = code;
                builder.b = d.b.a.d.h.i.b_2.g(owned, "BillingClient");
                return new j_2.a(builder.a(), null);
            }
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data == null || signatures == null) {
                return new j_2.a(x.j, null);
            }
            for (int i = 0; i < data.size(); i++) {
                try {
                    purchases.add(new j_2(data.get(i), signatures.get(i)));
                } catch (JSONException e) {
                    return new j_2.a(x.j, null);
                }
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return new j_2.a(x.k, purchases);
    }
}
