package app.ui.filter;

import android.app.Activity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;

import c.j.j_2;
import c.j.k_2;

import app.briradex.ui.AppHelper;

/**
 * Holds an activity with its display flags. number starts as the country code from AppHelper.
 */
public class ActivityHolder {

    public Activity activity;
    public boolean showDetails, fullScreen;

    public final k_2<TextWatcher> phoneWatcherState = new k_2<>();
    public final k_2<String> number = new k_2<>();
    public final k_2<String> name = new k_2<>();
    public final j_2 reportNumber = new j_2();
    public ActivityHolder(Activity activity, boolean showDetails, boolean fullscreen) {
        this.activity = activity;
        this.showDetails = showDetails;
        this.fullScreen = fullscreen;
        PhoneNumberFormattingTextWatcher watcher = new PhoneNumberFormattingTextWatcher();
        // A freshly created watcher is never the same reference as the held value, so this branch
        // always runs.
        if (watcher != phoneWatcherState.d) {
            phoneWatcherState.d = watcher;
            phoneWatcherState.d();
        }
        number.f(AppHelper.getCountryCode());
    }
}
