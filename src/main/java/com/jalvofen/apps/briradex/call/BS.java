/*
 * Runs a short-lived service. One minute after creation, if a silent-mode flag is set in shared
 * preferences, it puts back the ringer mode saved there and logs a one-time analytics event. Then
 * it stops itself.
 */
package com.jalvofen.apps.briradex.call;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import app.briradex.ui.AppHelper;

import app.config.AppConstants;

public class BS extends Service{

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// 60000 ms in total with 1000 ms ticks; only onFinish does work, so the restore runs once,
		// about a minute after onCreate.
		CountDownTimer restoreTimer = new CountDownTimer(60000, 1000) {
			public void onTick(long millisUntilFinished) { }

			public void onFinish() {
				restoreRinger(BS.this);
			}
		};
		restoreTimer.start();
	}

	/**
	 * Reads the flag and the saved mode from the app's private preferences; when the flag is
	 * unset, it only stops the service.
	 */
	public static void restoreRinger(final BS service) {
		SharedPreferences prefs = service.getSharedPreferences(AppConstants.packageId, MODE_PRIVATE);
		//restore ringer
		if (prefs.getBoolean(AppConstants.ringerModeSilentOn, false)) {
			try {
				AudioManager audioManager = (AudioManager) service.getSystemService(AppConstants.audioServiceName);
				// Falls back to vibrate when no ringer mode was saved.
				audioManager.setRingerMode(prefs.getInt(AppConstants.ringerModeKey, AudioManager.RINGER_MODE_VIBRATE));

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// ADJUST_UNMUTE exists from API 23, hence the version check; any failure in
					// this block is swallowed, so the flag below is still cleared.
					audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_UNMUTE, 0);
				}
			}catch (Exception ignore){}
			prefs.edit().putBoolean(AppConstants.ringerModeSilentOn, false).apply();

			// smKKey guards the analytics event, so it is logged only while that preference is
			// still false, then never again.
			if(!prefs.getBoolean(AppConstants.smKKey, false)) {
				AppHelper.logAnalyticsEvent(AppConstants.smKey, AppConstants.smKKey, AppConstants.smVKey);
				prefs.edit().putBoolean(AppConstants.smKKey, true).apply();
			}
		}

		service.stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
