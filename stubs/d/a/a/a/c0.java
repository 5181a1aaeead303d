// Replacement of Play Billing Library's querySkuDetailsAsync call (d.a.a.a.c0).
package d.a.a.a;

import android.os.Bundle;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class c0 implements Callable<Void> {
    private final d_2 a;
    private final String b;
    private final List<String> c;
    private final m e;

    public c0(d_2 client, String skuType, List<String> skus, Object unused, m listener) {
        a = client;
        b = skuType;
        c = skus;
        e = listener;
    }

    @Override
    public Void call() {
        g_2 result;
        List<l> details = null;
        try {
            Bundle query = new Bundle();
            query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(c));
            Bundle response = a.f.getSkuDetails(3, a.e.getPackageName(), b, query);
            g_2.a builder = g_2.b();
            builder.a = d.b.a.d.h.i.b_2.a(response, "BillingClient");
            builder.b = d.b.a.d.h.i.b_2.g(response, "BillingClient");
            result = builder.a();
            ArrayList<String> list = response.getStringArrayList("DETAILS_LIST");
            if (result.a == 0 && list != null) {
                details = new ArrayList<>();
                for (String json : list) {
                    details.add(new l(json));
                }
            }
        } catch (JSONException e) {
            result = x.j;
            details = null;
        } catch (Exception e) {
            result = x.l;
            details = null;
        }
        final g_2 finalResult = result;
        final List<l> finalDetails = details;
        a.t(() -> e.a(finalResult, finalDetails));
        return null;
    }
}
