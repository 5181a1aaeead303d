/*
 * Screens calls through the platform call-screening hook. Each screened call is kept in
 * lastCallDetails, and incoming ones are passed to CS as a foreground service with the caller
 * number and SIM slot extras. Rejection comes later, when an EmptyMarker is posted on the default
 * EventBus. The handler then rejects and disallows the remembered call, records the end time, and
 * may delete call-log entries for the number stored in preferences. Bus registration spans
 * onCreate to onDestroy, so events posted outside that window are not received.
 */
package com.jalvofen.apps.briradex.call;

import android.content.Intent;
import android.content.SharedPreferences;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telephony.TelephonyManager;
import androidx.core.content.ContextCompat;

import app.briradex.ui.EmptyMarker;
import app.briradex.ui.AppHelper;

import app.config.AppConstants;
import com.jalvofen.apps.briradex.s.CS;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CSS extends CallScreeningService {

	public SharedPreferences prefs;
	/**
	 * Overwritten on every onScreenCall, so a later EmptyMarker acts on the most recent call
	 * screened, incoming or not.
	 */
	public Call.Details lastCallDetails;

	public CSS() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = getSharedPreferences(AppConstants.packageId, MODE_PRIVATE);
		EventBus.getDefault().register(this);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onMessageEvent(EmptyMarker event) {
		// Copied to a local so the null check and the response use the same reference.
		Call.Details currentCallDetails = lastCallDetails;
		if (currentCallDetails == null) return;
		CallResponse.Builder responseBuilder = new CallResponse.Builder();
		responseBuilder.setRejectCall(true);
		responseBuilder.setDisallowCall(true);
		respondToCall(currentCallDetails, responseBuilder.build());
		prefs.edit().putLong(AppConstants.callLastEndsKey, System.currentTimeMillis()).apply();
		// The number comes from preferences, not the call handle. It is removed after use so a
		// later rejection does not reuse it, and log deletion runs only when prefDelBlockCall is
		// set.
		String number = prefs.getString(AppConstants.numberColumn, "");
		if (number != null && !number.isEmpty()) {
			prefs.edit().remove(AppConstants.numberColumn).apply();
			if (prefs.getBoolean(AppConstants.prefDelBlockCall, false))
				AppHelper.deleteCallLogEntries(this, number);
		}
	}

	@Override
	public void onScreenCall(Call.Details callDetails) {
		lastCallDetails = callDetails;
		if (callDetails.getCallDirection() == Call.Details.DIRECTION_INCOMING) {
			String caller = null;
			// A handle with no scheme-specific part leaves caller null, and CS then receives a
			// null number extra.
			if (callDetails.getHandle() != null && callDetails.getHandle().getSchemeSpecificPart() != null) {
				caller = callDetails.getHandle().getSchemeSpecificPart();
			}
			// -1 marks an unknown slot; it stays when the extras lack the keys or getIntentExtras
			// fails.
			int extraSimSlot = -1,simSlot = -1;
			try {
				extraSimSlot = callDetails.getIntentExtras().getInt(AppConstants.extraSimSlotKey, -1);
				simSlot = callDetails.getIntentExtras().getInt(AppConstants.simSlotKey, -1);
			} catch (Exception ignore) {
			}
			Intent intent = new Intent(CSS.this, CS.class);
			intent.putExtra(AppConstants.numberColumn, caller);
			intent.putExtra(AppConstants.stateKey, TelephonyManager.CALL_STATE_RINGING);
			intent.putExtra(AppConstants.callKey, true);
			intent.putExtra(AppConstants.extraSimSlotKey, extraSimSlot);
			intent.putExtra(AppConstants.simSlotKey, simSlot);
			ContextCompat.startForegroundService(this, intent);
		}

	}
}
