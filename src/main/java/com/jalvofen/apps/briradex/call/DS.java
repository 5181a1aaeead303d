/*
 * Shows an overlay alert for a call, filled from the start intent: the name, the number, a
 * category with an optional region, and a rating icon. A countdown closes the alert.
 * createOverlayView must run before onStartCommand, since the latter writes to the view fields it
 * sets. Each start carrying a number extra fills the view again and restarts the countdown; a
 * start without one, or with a null intent, closes the overlay at once.
 */
package com.jalvofen.apps.briradex.call;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.R;

import app.config.AppConstants;
import app.billing.OverlayService;

public class DS extends OverlayService{

	public TextView nameView,numberView,categoryView,timerView;
	public ImageView rateView;
	/** The running countdown; a new alert cancels it so it cannot close the new one. */
	public CountDownTimer autoClose;

	@Override
	public View createOverlayView() {
		View v = LayoutInflater.from(this).inflate(R.layout.layout_call_alert, null, false);
		rateView = v.findViewById(R.id.alertRate);
		nameView = v.findViewById(R.id.alertName);
		numberView = v.findViewById(R.id.alertNumber);
		// The watcher reformats the text as it is set, so numberView shows the number in phone
		// format rather than as raw digits.
		numberView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		categoryView = v.findViewById(R.id.alertCategory);
		timerView = v.findViewById(R.id.timerView);
		return v;
	}

	/**
	 * Before Lollipop, the drawable comes from VectorDrawableCompat.create rather than setImageResource.
	 */
	public final void setRatingImage(int imageResId){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			rateView.setImageResource(imageResId);
		} else {
			VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), imageResId, getTheme());
			rateView.setImageDrawable(drawable);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null && intent.hasExtra(AppConstants.numberColumn)) {
			SharedPreferences prefs = App.appContext.getSharedPreferences(AppConstants.packageId, MODE_PRIVATE);
			nameView.setText(intent.getStringExtra(AppConstants.nameColumn));
			numberView.setText(intent.getStringExtra(AppConstants.numberColumn));
			// categoryColumn indexes the category string array, and a missing extra gives index 0;
			// with a region of "North", the text becomes that array entry followed by " (North)".
			String category = getResources().getStringArray(R.array.category)[intent.getIntExtra(AppConstants.categoryColumn, 0)];
			// A missing region becomes an empty string, so no brackets are appended.
			String region = intent.getStringExtra(AppConstants.regionValueKey) == null ? "" : intent.getStringExtra(AppConstants.regionValueKey);
			category += !region.isEmpty() ? " (" + region + ")" : "";
			// type 2 marks a white-listed number
			categoryView.setText(intent.getIntExtra(AppConstants.typeValueKey, 0) == 2 ? getString(R.string.white_list) : category);
		  // -2 and -1 share the negative look, 0 is neutral and 1 is positive; any other value
		  // leaves the icon and tint from the previous alert.
		  switch (intent.getIntExtra(AppConstants.rateValueKey, 0)){
				case -2:
				case -1:
					rateView.setColorFilter(getResources().getColor(R.color.colorNegative));
					setRatingImage(R.drawable.ic_rating_negative);
					break;
				case 0:
					rateView.setColorFilter(getResources().getColor(R.color.colorNeutral));
					setRatingImage(R.drawable.ic_rating_neutral);
					break;
				case 1:
					rateView.setColorFilter(getResources().getColor(R.color.colorPositive));
					setRatingImage(R.drawable.ic_rating_positive);
					break;
				default:
		  }

			// Runs after the rating switch, so the cyan tint and white-list icon override the
			// rating ones; it sets the resource directly, without the pre-Lollipop path of
			// setRatingImage.
			if (intent.getIntExtra(AppConstants.typeValueKey, 0) == 2) {
				rateView.setColorFilter(getResources().getColor(R.color.cyan));
				rateView.setImageResource(R.drawable.ic_white);
			}

			final int alertTime = prefs.getInt(AppConstants.alertTimeout, 20);
			// A test alert always lasts 7 seconds; otherwise the stored timeout applies, 20
			// seconds by default.
			final int counterValue = intent.getBooleanExtra(AppConstants.alertTest, false) ? 7 : alertTime;
			// Cancelling first keeps the previous timer from closing this alert early or writing
			// to timerView.
			if (autoClose != null) autoClose.cancel();
			autoClose = new CountDownTimer(counterValue * 1000, 1000) {
				public void onTick(long millisUntilFinished) {
					// Adding 1 shows N down to 1 instead of N-1 down to 0; the first tick of a 7 s
					// timer, at about 6990 ms left, shows 6 + 1 = 7.
					timerView.setText(String.valueOf((millisUntilFinished / 1000) + 1));
				}

				public void onFinish() {
					onDestroy();
				}
			};
			autoClose.start();
		}else{
			onDestroy();
		}
		return START_STICKY_COMPATIBILITY;
	}

}
