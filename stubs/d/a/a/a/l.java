// Replacement of Play Billing Library's SkuDetails (d.a.a.a.l).
package d.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class l {
    private final String a;
    public final JSONObject b;

    public l(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    /** getSku */
    public String a() {
        return b.optString("productId");
    }

    /** getType */
    public String b() {
        return b.optString("type");
    }

    /** the SKU's package name */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
