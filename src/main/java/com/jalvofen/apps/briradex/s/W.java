/*
 * A WorkManager worker starts the CS foreground service with the usCode extra. When the last full
 * update, tracked under lastLUpdKey, is under 12 hours old, it also sets the same syncCKey extra
 * that US checks; otherwise it requests a full run and records the time. On API 26 and above it
 * also starts CS with no extras while any of three preferences is on, prefOn defaulting to true.
 * It always returns success.
 */
package com.jalvofen.apps.briradex.s;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalvofen.apps.briradex.App;

import app.config.AppConstants;

public class W extends Worker {

    public W(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        SharedPreferences prefs = App.appContext.getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);
        long currTime = System.currentTimeMillis();
        // 12 hours is 43,200,000 ms; with the last full update at t, a run at t+43,199,999 ms
        // takes this branch.
        if (currTime - prefs.getLong(AppConstants.lastLUpdKey, 0) < 12*60*60*1000) {
            Intent i = new Intent(App.appContext, CS.class);
            i.putExtra(AppConstants.usCode, true);
            i.putExtra(AppConstants.syncCKey, true);
            ContextCompat.startForegroundService(App.appContext, i);
        } else {
            Intent i = new Intent(App.appContext, CS.class);
            i.putExtra(AppConstants.usCode, true);
            ContextCompat.startForegroundService(App.appContext, i);
            // The time is recorded only on the full-run path, after the service start is
            // requested.
            prefs.edit().putLong(AppConstants.lastLUpdKey, currTime).apply();
        }

        //also start the service without extras while one of these options is on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (prefs.getBoolean(AppConstants.prefOn, true)
                    || prefs.getBoolean(AppConstants.prefAlwaysBlockBl, false)
                    || prefs.getBoolean(AppConstants.prefAlwaysShowAlert, false)) {
                ContextCompat.startForegroundService(App.appContext, new Intent(App.appContext, CS.class));
            }
        }

        return new ListenableWorker.Result.Success();
    }
}
