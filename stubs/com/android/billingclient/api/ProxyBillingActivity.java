// Replacement of Play Billing Library's ProxyBillingActivity (com.android.billingclient.api.ProxyBillingActivity).
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Starts the store's BUY_INTENT for a result and hands that result to the billing client's
 * result_receiver, which passes it on to the app's purchases listener.
 */
public class ProxyBillingActivity extends Activity {
    private ResultReceiver a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            a = savedInstanceState.getParcelable("result_receiver");
            return;
        }
        a = getIntent().getParcelableExtra("result_receiver");
        // Only BUY_INTENT is started here; the library's activity also starts other store intents
        // it is given.
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | RuntimeException e) {
            d.b.a.d.h.i.b_2.h("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + e);
            if (a != null) {
                a.send(6, null);
            }
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("result_receiver", a);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            Bundle extras = data == null ? null : data.getExtras();
            int responseCode = d.b.a.d.h.i.b_2.a(extras, "ProxyBillingActivity");
            if (resultCode != RESULT_OK || responseCode != 0) {
                d.b.a.d.h.i.b_2.h("ProxyBillingActivity", "Activity finished with resultCode " + resultCode
                        + " and billing's responseCode: " + responseCode);
            }
            if (a != null) {
                a.send(responseCode, extras);
            }
        }
        finish();
    }
}
