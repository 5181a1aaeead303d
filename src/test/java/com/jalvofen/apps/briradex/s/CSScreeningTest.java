package com.jalvofen.apps.briradex.s;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class CSScreeningTest {
    @Test
    public void explore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<CS> c = Robolectric.buildService(CS.class, new Intent()).create().startCommand(0, 1);
        System.out.println("FG id " + shadowOf(c.get()).getLastForegroundNotificationId());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        System.out.println("channel " + nm.getNotificationChannel(AppConstants.proChannelKey));
        SharedPreferences p = app.getSharedPreferences(AppConstants.packageId, 0);
        p.edit().putInt(AppConstants.prefBlockType, 3).putString(AppConstants.prefType, "false,true,false,false").commit();
        long t0 = System.currentTimeMillis();
        android.os.SystemClock.sleep(2000);
        System.out.println("sleep real ms " + (System.currentTimeMillis() - t0));
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+7123"));
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) if (e.getMethodName().contains("handleIncomingNumber")) { System.out.println("join " + t); t.join(); break; }
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("stored " + p.getAll());
    }
}
