/*
 * Receives the product-details result requested by PurchaseManager.queryAvailablePurchases and
 * stores each entry in the shared map, keyed by skuDetails.a(). It then publishes the map to
 * MainActivity and handles any purchase message that arrived earlier.
 */
package app.billing;

import com.jalvofen.apps.briradex.MainActivity;

import d.a.a.a.g_2;
import d.a.a.a.l;
import d.a.a.a.m;

import java.util.HashMap;
import java.util.List;

public class SkuDetailsListener implements m {
    public final PurchaseManager manager;
    public final HashMap skuDetailsMap;

    public SkuDetailsListener(PurchaseManager manager, HashMap skuDetailsMap) {
        this.manager = manager;
        this.skuDetailsMap = skuDetailsMap;
    }


    @Override
    public void a(g_2 responseCode, List<l> skuDetailsList) {

        // A nonzero code or a null list changes nothing, so any pending message stays queued.
        if (responseCode.a == 0 && skuDetailsList!=null)
        {
            for (l skuDetails: skuDetailsList) {
                skuDetailsMap.put(skuDetails.a(),skuDetails);
            }

            if(manager.listener!=null) {
                MainActivity activity = (MainActivity) manager.listener;
                activity.skuDetailsMap = skuDetailsMap;
                // A link or referrer message that came before the details is handled now.
                String message = activity.pendingMessage;
                // Cleared before handling so that a later details result does not replay the same
                // message.
                activity.pendingMessage = null;
                MainActivity.purchaseFromMessage(activity, message);
            }
        }
    }
}
