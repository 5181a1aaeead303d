/*
 * Bottom sheet that offers contact actions for one cached ad entry. onCreateView reads a
 * serialized string from shared preferences, turns it into an Entry with AppHelper.pickEntry and
 * wires the phone, email and web rows to that entry. When the entry has neither phone nor email,
 * the sheet skips its UI, opens the web address at once, logs it as a web action and dismisses.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvofen.apps.briradex.R;

import app.config.AppConstants;
import app.briradex.ui.AppHelper;
import app.stops.Entry;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Each contact action does the same three steps: perform the action, log the ad title with
     * that action's key, then call dismiss().
     */
    public void onPhoneClick(Entry ad, View v) {
        AppHelper.call(ad.phone);
        AppHelper.logAnalyticsEvent(AppConstants.adKey, ad.title, AppConstants.phoneKey);
        dismiss();
    }

    public void onEmailClick(Entry ad, View v) {
        AppHelper.composeFeedbackEmail(getActivity(), ad.email);
        AppHelper.logAnalyticsEvent(AppConstants.adKey, ad.title, AppConstants.emailKey);
        dismiss();
    }

    public void onWebClick(Entry ad, View v) {
        AppHelper.openUrl(ad.web);
        AppHelper.logAnalyticsEvent(AppConstants.adKey, ad.title, AppConstants.webKey);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet, container, false);
        // This is the same preferences file, keyed by AppConstants.packageId, that OverlayService
        // reads its alert position from.
        SharedPreferences preferences = getActivity().getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);
        // A missing key gives an empty string, which is passed to pickEntry unchanged. The null
        // check below handles pickEntry returning no entry.
        String values = preferences.getString(AppConstants.adCacheDataKey, "");
        Entry ad = AppHelper.pickEntry(values, false);
        // With no usable cached entry, dismiss() is called and the inflated view is still returned
        // without any text or listeners.
        if (ad == null) {
            dismiss();
            return view;
        }
        // phone and email are read without null checks, so this code expects them to be non-null,
        // possibly empty, strings.
        if (ad.phone.isEmpty() && ad.email.isEmpty()) {
            AppHelper.openUrl(ad.web);
            AppHelper.logAnalyticsEvent(AppConstants.adKey, ad.title, AppConstants.webKey);
            dismiss();
            return view;
        }

        // The title is shown and all three rows get listeners whatever fields are empty. Each
        // lambda captures this ad, so a click acts on the entry read when the view was created.
        TextView titleView = view.findViewById(R.id.titleView);
        titleView.setText(ad.title);
        View phoneLayout = view.findViewById(R.id.phoneLayout);
        phoneLayout.setOnClickListener(v -> onPhoneClick(ad, v));
        View emailLayout = view.findViewById(R.id.emailLayout);
        emailLayout.setOnClickListener(v -> onEmailClick(ad, v));
        View webLayout = view.findViewById(R.id.webLayout);
        webLayout.setOnClickListener(v -> onWebClick(ad, v));
        return view;
    }
}
