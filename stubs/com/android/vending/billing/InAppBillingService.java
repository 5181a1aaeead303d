// Stand-in for the Play Store's in-app billing service (the device's store app, com.android.vending): a local store that answers unpaid.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * On a device the billing client binds to the store's service for the action
 * "com.android.vending.billing.InAppBillingService.BIND" in package com.android.vending. Here the
 * host (StartApp or a test: src/test/java/com/jalvofen/apps/briradex/PlayStore.install())
 * installs a package com.android.vending with this service in the package manager and gives
 * bindService this service's binder for that intent, so PurchaseManager resolves and binds it as
 * on a device. No network: the store owns nothing for the user unless a test calls
 * {@link #ownForTest}; SKU details are the ids asked; a buy ends cancelled (RESPONSE_CODE 1, no
 * purchase) because nobody can pay here.
 */
public class InAppBillingService extends Service {
    private static final String PREFS = "com.android.vending.billing.owned";

    @Override
    public IBinder onBind(Intent intent) {
        return new Store(this);
    }

    /**
     * For tests only: the store lists this purchase (its JSON and signature, as given) as owned by
     * the user and, as after a purchase made outside the app, tells the app by its
     * PURCHASES_UPDATED broadcast.
     */
    public static void ownForTest(Context context, String purchaseJson, String signature) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        JSONArray owned = owned(prefs);
        owned.put(new JSONArray().put(purchaseJson).put(signature));
        prefs.edit().putString("owned", owned.toString()).commit();
        context.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(context.getPackageName())
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchaseJson)
                .putExtra("INAPP_DATA_SIGNATURE", signature));
    }

    private static JSONArray owned(SharedPreferences prefs) {
        try {
            return new JSONArray(prefs.getString("owned", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    static final class Store extends Binder implements d.b.a.d.h.i.a {
        private final Context context;

        Store(Context context) {
            this.context = context;
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 && apiVersion <= 9 && ("inapp".equals(type) || "subs".equals(type)) ? 0 : 3;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> ids = skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (ids == null) {
                return response(5);
            }
            ArrayList<String> details = new ArrayList<>();
            try {
                for (String id : ids) {
                    details.add(new JSONObject().put("productId", id).put("type", type).toString());
                }
            } catch (JSONException e) {
                return response(6);
            }
            Bundle bundle = response(0);
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
            Intent buy = new Intent(context, BuyActivity.class).putExtra("sku", sku);
            Bundle bundle = response(0);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            JSONArray owned = owned(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
            for (int i = 0; i < owned.length(); i++) {
                JSONArray purchase = owned.optJSONArray(i);
                String json = purchase.optString(0);
                try {
                    skus.add(new JSONObject(json).optString("productId"));
                } catch (JSONException e) {
                    skus.add("");
                }
                data.add(json);
                signatures.add(purchase.optString(1));
            }
            Bundle bundle = response(0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            JSONArray owned = owned(prefs);
            JSONArray kept = new JSONArray();
            for (int i = 0; i < owned.length(); i++) {
                if (!purchaseToken.equals(token(owned.optJSONArray(i)))) {
                    kept.put(owned.opt(i));
                }
            }
            if (kept.length() == owned.length()) {
                return 8;
            }
            prefs.edit().putString("owned", kept.toString()).commit();
            return 0;
        }

        @Override
        public Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
            JSONArray owned = owned(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
            for (int i = 0; i < owned.length(); i++) {
                if (purchaseToken.equals(token(owned.optJSONArray(i)))) {
                    return response(0);
                }
            }
            return response(8);
        }

        private static String token(JSONArray purchase) {
            try {
                JSONObject json = new JSONObject(purchase.optString(0));
                return json.optString("purchaseToken", json.optString("token"));
            } catch (JSONException e) {
                return null;
            }
        }
    }

    /** The store's purchase screen: nobody can pay here, so the buy ends cancelled without a purchase. */
    public static class BuyActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
            finish();
        }
    }
}
