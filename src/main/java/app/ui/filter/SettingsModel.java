/*
 * Exposes alert settings as observable fields for data binding and writes three of them back to
 * SharedPreferences when they change. The constructor reads the stored position, white-list flag,
 * timeout, hide-on-end flag and dark flag, then attaches one shared callback to the three boolean
 * fields it persists. Each callback is attached only after that field's initial set, so loading a
 * value does not write it back. The position flags, alertPosition and timeoutText are not written
 * back by this class.
 */
package app.ui.filter;

import android.content.SharedPreferences;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.config.AppConstants;

public class SettingsModel {

    public SharedPreferences preferences;

    public final ObservableBoolean alertTop = new ObservableBoolean();
    public final ObservableBoolean alertCenter = new ObservableBoolean();
    public final ObservableBoolean alertBottom = new ObservableBoolean();

    public final ObservableInt alertPosition = new ObservableInt();

    public final ObservableField<String> timeoutText = new ObservableField<>();
    public final ObservableBoolean alertWhiteList = new ObservableBoolean();
    public final ObservableBoolean hideWhenEnd = new ObservableBoolean();
    public final ObservableBoolean darkAlert = new ObservableBoolean();

    public SettingsModel(SharedPreferences preferences) {
        this.preferences = preferences;

        // The position defaults to 2 when nothing is stored, so alertCenter is set on first run. A
        // stored value other than 1, 2 or 3 sets none of the three.
        int position = preferences.getInt(AppConstants.alertIdKey, 2);
        switch (position) {
            case 1: {
                alertTop.set(true);
                break;
            }
            case 2:
                alertCenter.set(true);
                break;
            case 3:
                alertBottom.set(true);
                break;
        }

        alertWhiteList.set(this.preferences.getBoolean(AppConstants.prefAlertWl, false));

        // Writes each flag back to the preferences as soon as it changes.
        Observable.OnPropertyChangedCallback listener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Senders are compared by identity, with one branch for each field the callback is
                // attached to.
                if (sender == alertWhiteList) {
                    // apply() saves in the background, so the new value may not yet be on disk
                    // when the callback returns.
                    SettingsModel.this.preferences.edit().putBoolean(AppConstants.prefAlertWl, alertWhiteList.get()).apply();
                } else if (sender == hideWhenEnd) {
                    SettingsModel.this.preferences.edit().putBoolean(AppConstants.alertHideWhenEnd, hideWhenEnd.get()).apply();
                } else if (sender == darkAlert) {
                    SettingsModel.this.preferences.edit().putBoolean(AppConstants.darkAt, darkAlert.get()).apply();
                }
            }
        };

        alertWhiteList.addOnPropertyChangedCallback(listener);

        // Stored as a string for binding, with "20" when no timeout is stored; edits to this field
        // are not saved here.
        timeoutText.set("" + this.preferences.getInt(AppConstants.alertTimeout, 20));
        // hideWhenEnd defaults to true when nothing is stored, while alertWhiteList and darkAlert
        // default to false.
        hideWhenEnd.set(this.preferences.getBoolean(AppConstants.alertHideWhenEnd, true));
        hideWhenEnd.addOnPropertyChangedCallback(listener);

        darkAlert.set(this.preferences.getBoolean(AppConstants.darkAt, false));
        darkAlert.addOnPropertyChangedCallback(listener);
    }
}
