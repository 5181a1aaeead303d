/*
 * Builds the about screen: it shows the app name and version, a summary of the local stop base,
 * and links out to social pages, sharing, the license page and the FAQ dialog. The summary text
 * depends on two preferences and on the stop count. Tapping the version line counts down tapCount
 * and starts a purchase flow when it reaches zero.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.config.AppConstants;
import app.stops.Stop;
import app.util.AppHelpers;

import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;

public class AboutFragment extends Fragment {

  /**
   * Counts down on each version tap; the billing flow starts only on the tap that finds it at 0,
   * which is the eighth, and later taps take it below zero.
   */
  public int tapCount = 7;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_about, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Toolbar toolbar = view.findViewById(R.id.toolbar);
    ((MainActivity) getActivity()).setupDrawerToggle(toolbar);

    // The same private preferences file, keyed by AppConstants.packageId, is read by
    // CheckNumberFragment.
    SharedPreferences prefs = getActivity().getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);

    // The version label is the app name with a fixed version string on a second line.
    final String versionText = getString(R.string.app_name) + "\nv. 2.3.2";
    TextView appVersionView = view.findViewById(R.id.appVersionView);
    appVersionView.setText(versionText);
    appVersionView.setOnClickListener(this::onVersionClick);

    String infoString = null;

    // With dataDirKey unset, the text depends on whether a base list was ever stored: no stored
    // list shows base_empty, and otherwise it shows the plural count of stops from the bundled
    // base.
    if (!prefs.getBoolean(AppConstants.dataDirKey, false)) {

      if (prefs.getString(AppConstants.baseListKey, null) == null) {
        infoString = getString(R.string.base_empty);
      } else {
        int countedStops = (int) new Stop().countStops();
        infoString = getString(R.string.base_upd, getResources().getQuantityString(R.plurals.numbers, countedStops, countedStops));
      }

    } else {
      // With dataDirKey set, the count adds the pSizeM preference to the bundled stops (120 stops
      // plus 30 gives "150"), and the last update check date is shown, or an empty string if none
      // was saved.
      int countedStops = (int) new Stop().countStops() + prefs.getInt(AppConstants.pSizeM, 0);
      infoString = getString(R.string.last_check, getResources().getQuantityString(R.plurals.numbers, countedStops, countedStops), prefs.getString(AppConstants.updCheckDate, ""));
    }

    TextView baseInfoView = view.findViewById(R.id.baseInfoView);
    baseInfoView.setText(infoString);

    view.findViewById(R.id.fbView).setOnClickListener(view1 -> {
      // The app-scheme link is tried first, and any exception from startActivity falls back to the
      // web page.
      try {

        Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/"));
        startActivity(fbIntent);

      } catch (Exception e) {
        Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"));
        startActivity(fbIntent);
      }
    });

    view.findViewById(R.id.vkView).setOnClickListener(view1 -> {
      // Only ActivityNotFoundException triggers the browser fallback here.
      try {
        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vkontakte://profile/-100000000"));
        startActivity(browseIntent);

      } catch (ActivityNotFoundException anfe) {
        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/example_group"));
        startActivity(browseIntent);
      }
    });

    view.findViewById(R.id.okView).setOnClickListener(view1 -> {
      Intent okIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ok.ru/group/10000000000000"));
      // Pinning the intent to the app package makes startActivity throw ActivityNotFoundException
      // when that app is not installed, and the same link then opens without a package.
      okIntent.setPackage("ru.ok.android");

      try {
        startActivity(okIntent);
      } catch (ActivityNotFoundException anfe) {
        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ok.ru/group/10000000000000"));
        startActivity(browseIntent);
      }
    });

    view.findViewById(R.id.shareView).setOnClickListener(this::onShareClick);

    // Both actions are delegated to the host activity and a helper, so this fragment needs a
    // MainActivity host.
    view.findViewById(R.id.licenseView).setOnClickListener(view1 -> ((MainActivity) getActivity()).showWebPage(true));

    view.findViewById(R.id.supportBtn).setOnClickListener(view1 -> AppHelpers.showFaqDialog(getActivity()));

  }

  public void onShareClick(View view) {

    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
    shareIntent.setType("text/plain");
    startActivity(shareIntent);
  }

  /**
   * Decrement happens after the check, so the check sees the value before this tap.
   */
  public void onVersionClick(View view) {

    if (tapCount == 0) {
      ((MainActivity) getActivity()).launchBillingFlow(AppConstants.proOneSku);
    }

    tapCount--;
  }
}
