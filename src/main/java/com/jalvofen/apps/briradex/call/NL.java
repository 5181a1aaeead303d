/*
 * Watches status-bar notifications from the dialer package named in AppConstants and keeps the
 * PendingIntents of its hang-up or decline action and its answer action. A HangUpEvent or
 * AnswerEvent on the default EventBus fires the matching intent, which presses that notification
 * button; a hang-up also records its time in preferences. onListenerConnected replays the
 * notifications already showing, so the intents are captured even for a call that began before the
 * listener connected.
 */
package com.jalvofen.apps.briradex.call;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.call.blocker.core.AnswerEvent;
import app.call.blocker.core.HangUpEvent;

import app.config.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NL extends NotificationListenerService {
	/**
	 * Both are replaced whenever a matching notification is posted and are never cleared, so they
	 * may belong to an earlier call.
	 */
	public PendingIntent confirmIntent,cancelIntent;

	@Override
	public void onCreate() {
		super.onCreate();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onMessageEvent(HangUpEvent event) {
		// With no captured intent yet, it waits 1.5 s for the dialer notification and then tries
		// once. The sleep blocks the thread that posted the event.
		if(confirmIntent == null){
			SystemClock.sleep(1500);
			sendConfirmation();
		}else {
			sendConfirmation();
		}
	}

	public void sendConfirmation(){
		SharedPreferences prefs = getSharedPreferences(AppConstants.packageId, MODE_PRIVATE);
		try {
			confirmIntent.send();
			// Written only after send succeeds; a null or cancelled intent throws first, so no
			// time is stored.
			prefs.edit().putLong(AppConstants.callLastEndsTnlKey, System.currentTimeMillis()).apply();
		} catch (Exception ignore) {
		}
	}

	@Subscribe
	public void onMessageEvent(AnswerEvent event) {
		// The wait is keyed on confirmIntent; both branches then send cancelIntent, and any
		// failure, including a null intent, is ignored.
		if(confirmIntent == null){
			SystemClock.sleep(1500);
			try {
				cancelIntent.send();
			} catch (Exception ignore) {}
		}else{
			try {
				cancelIntent.send();
			} catch (Exception ignore) {}
		}
	}

	@Override
	public void onListenerConnected() {
		try {
			for (StatusBarNotification notification : getActiveNotifications()) {
				onNotificationPosted(notification);
			}
		}catch (Exception ignore){}
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		try {
			String packageName = sbn.getPackageName();
			if (AppConstants.googleDialerPackage.equals(packageName)) {
				Notification n = sbn.getNotification();
				// Matching is by action title, ignoring case; a notification with null actions
				// throws and is skipped by the catch.
				for (Notification.Action action : n.actions) {
					String name = String.valueOf(action.title);
					if (AppConstants.hangUpLabel.equalsIgnoreCase(name) || AppConstants.declineLabel.equalsIgnoreCase(name)) {
						// The hang-up and decline labels both map to confirmIntent, so whichever
						// comes last in the action list wins.
						confirmIntent = action.actionIntent;
					} else if (AppConstants.answerLabel.equalsIgnoreCase(name)) {
						cancelIntent = action.actionIntent;
					}
				}
			}
		}catch (Exception ignore){ }
	}

}
