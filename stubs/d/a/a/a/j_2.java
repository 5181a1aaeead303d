// Replacement of Play Billing Library's Purchase (d.a.a.a.j_2) with its PurchasesResult.
package d.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class j_2 {
    /** originalJson */
    public final String a;
    /** signature */
    public final String b;
    public final JSONObject c;

    public j_2(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c = new JSONObject(originalJson);
    }

    /** getPurchaseToken */
    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    /** getSku */
    public String b() {
        return c.optString("productId");
    }

    /** PurchasesResult */
    public static class a {
        public final List<j_2> a;
        public final g_2 b;

        public a(g_2 billingResult, List<j_2> purchases) {
            b = billingResult;
            a = purchases;
        }
    }
}
