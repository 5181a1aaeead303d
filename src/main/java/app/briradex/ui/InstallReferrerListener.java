package app.briradex.ui;

import android.os.Bundle;
import android.os.RemoteException;

import com.jalvofen.apps.briradex.MainActivity;

import d.a.b.a.a;
import d.a.b.a.c_2;

public class InstallReferrerListener implements c_2 {
    public final MainActivity activity;
    public final a referrerClient;

    public InstallReferrerListener(MainActivity activity,
                                   a referrerClient) {
        this.activity = activity;
        this.referrerClient = referrerClient;
    }

    public void a(int responseCode) {
        // Only response code 0 reads the referrer. Every other code does nothing.
        if (responseCode == 0) {
            try {
                Bundle bundle = referrerClient.a().a;
                // Bundle.getString returns null when the key is absent, and that null is passed on
                // unchanged.
                String referrer = bundle.getString("install_referrer");

                // A RemoteException while reading the referrer skips this call.
                MainActivity.purchaseFromMessage(activity, referrer);
            } catch (RemoteException ex) {

            }
        }
    }
}
