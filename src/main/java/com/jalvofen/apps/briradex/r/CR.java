package com.jalvofen.apps.briradex.r;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import androidx.core.content.ContextCompat;

import com.jalvofen.apps.briradex.s.CS;

import app.config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

// A broadcast receiver that listens for phone state changes
public class CR extends BroadcastReceiver {
    public SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Gets the shared preferences in order to check if the app should be enabled or not
        prefs = context.getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);

        // These are the same three checks as in ASR. Because prefOn counts as true when the key is
        // absent, calls are forwarded until it is stored as false.
        if (prefs.getBoolean(AppConstants.prefOn, true) || prefs.getBoolean(AppConstants.prefAlwaysBlockBl, false) || prefs.getBoolean(AppConstants.prefAlwaysShowAlert, false)) {
            // Incoming call detection
            try {
                // getExtras() returning null ends up in the catch below, where the exception is
                // reported and no service is started.
                String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                String number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // Any state other than off-hook or ringing, including idle, stays 0, which equals
                // CALL_STATE_IDLE.
                int state = 0;
                // A broadcast without EXTRA_STATE starts no service.
                if (stateStr != null) {
                    if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
                        state = TelephonyManager.CALL_STATE_OFFHOOK;
                    else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING))
                        state = TelephonyManager.CALL_STATE_RINGING;

                    Intent svcIntent = new Intent(context, CS.class);
                    svcIntent.putExtra(AppConstants.numberColumn, number); // Save the incoming number as a String extra so we can retrieve it from the service
                    svcIntent.putExtra(AppConstants.stateKey, state); // Save the state of the call as an int extra so we can retrieve it from the service
                    svcIntent.putExtra(AppConstants.callKey, true);
                    // SIM slot extras are copied through unchanged; -1 marks a broadcast that did
                    // not carry them.
                    svcIntent.putExtra(AppConstants.extraSimSlotKey, intent.getIntExtra(AppConstants.extraSimSlotKey, -1));
                    svcIntent.putExtra(AppConstants.simSlotKey, intent.getIntExtra(AppConstants.simSlotKey, -1));
                    ContextCompat.startForegroundService(context, svcIntent);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
