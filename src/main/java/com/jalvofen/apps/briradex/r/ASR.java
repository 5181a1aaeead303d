package com.jalvofen.apps.briradex.r;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.core.content.ContextCompat;

import com.jalvofen.apps.briradex.s.CS;

import app.config.AppConstants;

public class ASR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences shared = context.getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);

        // CS is started only on Android O and later. It also needs prefOn (true when the key is
        // absent), prefAlwaysBlockBl or prefAlwaysShowAlert to be set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            if (shared.getBoolean(AppConstants.prefOn, true) || shared.getBoolean(AppConstants.prefAlwaysBlockBl, false) || shared.getBoolean(AppConstants.prefAlwaysShowAlert, false))
                ContextCompat.startForegroundService(context, new Intent(context, CS.class));
    }
}
