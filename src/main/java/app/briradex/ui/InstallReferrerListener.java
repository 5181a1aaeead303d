/*
 * Callback for install-referrer client setup. On success, it reads the referrer string from the
 * client's referrer details and hands it to MainActivity.purchaseFromMessage. The client passed to
 * the constructor is queried directly once setup reports back.
 */
package app.briradex.ui;

import android.os.Bundle;
import android.os.RemoteException;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import com.jalvofen.apps.briradex.MainActivity;

public class InstallReferrerListener implements InstallReferrerStateListener {
    public final MainActivity activity;
    public final InstallReferrerClient referrerClient;

    public InstallReferrerListener(MainActivity activity,
                                   InstallReferrerClient referrerClient) {
        this.activity = activity;
        this.referrerClient = referrerClient;
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        // Response code 0 is the library's OK status. Any other code ends the callback without
        // reading the referrer.
        if (responseCode == 0) {
            try {
                Bundle bundle = referrerClient.getInstallReferrer().originalBundle;
                // If the key is absent, getString returns null, and that null is passed on to
                // purchaseFromMessage unchanged.
                String referrer = bundle.getString("install_referrer");

                // A RemoteException from the referrer query skips this call, and the exception is
                // dropped.
                MainActivity.purchaseFromMessage(activity, referrer);
            } catch (RemoteException ex) {

            }
        }
    }
}
