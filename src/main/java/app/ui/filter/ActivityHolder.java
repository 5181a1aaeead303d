/*
 * Bundles an activity with observable fields for data binding: a phone number formatting text
 * watcher, the number and name being entered, and a report flag. The constructor stores the two
 * display flags, installs a fresh watcher and fills number.
 */
package app.ui.filter;

import android.app.Activity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.briradex.ui.AppHelper;

/**
 * Holds an activity with its display flags. number starts as the country code from AppHelper.
 */
public class ActivityHolder {

    public Activity activity;
    public boolean showDetails, fullScreen;

    public final ObservableField<TextWatcher> phoneWatcherState = new ObservableField<>();
    public final ObservableField<String> number = new ObservableField<>();
    public final ObservableField<String> name = new ObservableField<>();
    /**
     * Starts false; nothing in this class sets it.
     */
    public final ObservableBoolean reportNumber = new ObservableBoolean();
    public ActivityHolder(Activity activity, boolean showDetails, boolean fullscreen) {
        this.activity = activity;
        this.showDetails = showDetails;
        this.fullScreen = fullscreen;
        PhoneNumberFormattingTextWatcher watcher = new PhoneNumberFormattingTextWatcher();
        // A new watcher never equals the field's initial null, so this branch always runs and
        // listeners are notified.
        if (watcher != phoneWatcherState.get()) {
            phoneWatcherState.mValue = watcher;
            phoneWatcherState.notifyChange();
        }
        number.set(AppHelper.getCountryCode());
    }
}
