/*
 * Success callback for a pending dynamic-link lookup that sends its result to MainActivity. When
 * link data arrives, its deep-link string is parsed into a Uri and passed to
 * MainActivity.purchaseFromMessage. When the result is null, the install-referrer connection
 * starts instead.
 */
package app.briradex.ui;

import android.net.Uri;

import com.jalvofen.apps.briradex.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class DynamicLinkListener implements OnSuccessListener {
    public final MainActivity activity;

    public DynamicLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // Casting null succeeds, so a successful lookup with no pending link reaches the else
        // branch instead of failing here.
        PendingDynamicLinkData data = (PendingDynamicLinkData) o;
        if (data != null) {
            DynamicLinkData linkData = data.dynamicLinkData;
            String link = linkData != null? linkData.deepLink: null;
            Uri url = link != null?
                Uri.parse(link): null;

            // If link data exists but has no deep link, url stays null and nothing happens: there
            // is no purchase call and no referrer fallback.
            if (url != null)
                MainActivity.purchaseFromMessage(activity,
                                                  url.toString());
        } else {
            // Any exception thrown while starting the referrer connection is caught and dropped.
            try {
                MainActivity.connectInstallReferrer(activity);
            } catch (Exception ex) {

            }
        }
    }
}
