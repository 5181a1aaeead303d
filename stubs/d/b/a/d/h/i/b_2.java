// Replacement of Play Billing Library's internal BillingHelper (d.b.a.d.h.i.b_2): log helpers and the store's response bundles.
package d.b.a.d.h.i;

import android.os.Bundle;
import android.util.Log;

import d.a.a.a.j_2;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    /** logVerbose */
    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    /** logWarn */
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    /** The store's RESPONSE_CODE: absent means OK (0), no bundle or a bad value means ERROR (6). */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            h(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        h(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The store's DEBUG_MESSAGE, "" when absent. */
    public static String g(Bundle bundle, String tag) {
        if (bundle == null || bundle.getString("DEBUG_MESSAGE") == null) {
            return "";
        }
        return bundle.getString("DEBUG_MESSAGE");
    }

    /** The purchases of a buy result or PURCHASES_UPDATED broadcast, null when it holds none. */
    public static List<j_2> f(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null) {
            String one = bundle.getString("INAPP_PURCHASE_DATA");
            if (one == null) {
                return null;
            }
            data = new ArrayList<>();
            data.add(one);
            signatures = new ArrayList<>();
            signatures.add(bundle.getString("INAPP_DATA_SIGNATURE"));
        }
        List<j_2> purchases = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            try {
                purchases.add(new j_2(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : null));
            } catch (JSONException e) {
                h("BillingHelper", "Got an exception trying to decode the purchase: " + e);
                return null;
            }
        }
        return purchases;
    }
}
