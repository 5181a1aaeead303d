package app.ui.filter;

import android.content.SharedPreferences;

import c.j.i_2;
import c.j.j_2;
import c.j.k_2;
import c.j.l;

import app.config.AppConstants;

/**
 * Holds the filter settings read from the given preferences. Three of the flags are written back
 * under their own keys whenever their listener fires.
 */
public class SettingsModel {

    public SharedPreferences preferences;

    public final j_2 modeFirst = new j_2();
    public final j_2 modeSecond = new j_2();
    public final j_2 modeThird = new j_2();

    public final l pending = new l();

    public final k_2<String> pageSizeText = new k_2<>();
    public final j_2 blackMaskEnabled = new j_2();
    public final j_2 whiteMaskEnabled = new j_2();
    public final j_2 localEnabled = new j_2();

    public SettingsModel(SharedPreferences preferences) {
        this.preferences = preferences;

        // The position defaults to 2 when nothing is stored, so modeSecond is set on first run. A
        // stored value other than 1, 2 or 3 sets none of the three.
        int position = preferences.getInt(AppConstants.alertIdKey, 2);
        switch (position) {
            case 1: {
                modeFirst.f(true);
                break;
            }
            case 2:
                modeSecond.f(true);
                break;
            case 3:
                modeThird.f(true);
                break;
        }

        blackMaskEnabled.f(this.preferences.getBoolean(AppConstants.prefAlertWl, false));

        // Writes each flag back to the preferences as soon as it changes.
        i_2.a listener = new i_2.a() {
            @Override
            public void c(i_2 sender, int propertyId) {
                if (sender == blackMaskEnabled) {
                    SettingsModel.this.preferences.edit().putBoolean(AppConstants.prefAlertWl, blackMaskEnabled.d).apply();
                } else if (sender == whiteMaskEnabled) {
                    SettingsModel.this.preferences.edit().putBoolean(AppConstants.alertHideWhenEnd, whiteMaskEnabled.d).apply();
                } else if (sender == localEnabled) {
                    SettingsModel.this.preferences.edit().putBoolean(AppConstants.darkAt, localEnabled.d).apply();
                }
            }
        };

        // Each flag gets its stored value before the listener is attached to it. Keep that order
        // when adding a flag.
        blackMaskEnabled.a(listener);

        // The timeout is kept as text, e.g. "20" when nothing is stored. No listener is attached
        // to it, so edits are not saved here.
        pageSizeText.f("" + this.preferences.getInt(AppConstants.alertTimeout, 20));
        whiteMaskEnabled.f(this.preferences.getBoolean(AppConstants.alertHideWhenEnd, true));
        whiteMaskEnabled.a(listener);

        localEnabled.f(this.preferences.getBoolean(AppConstants.darkAt, false));
        localEnabled.a(listener);
    }
}
