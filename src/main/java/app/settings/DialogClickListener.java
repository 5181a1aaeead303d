package app.settings;

import android.content.DialogInterface;
import androidx.appcompat.app.AppCompatDelegate;

import app.config.AppConstants;

/**
 * Handles selection inside the “theme” radio‑list dialog in Settings.
 * <p>
 * The first list item (“follow system”) is represented with
 * {@link AppCompatDelegate#MODE_NIGHT_FOLLOW_SYSTEM}; all other positions map
 * directly to the corresponding night‑mode constant.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {

    public final String[] options;
    public final SettingsFragment fragment;

    public DialogClickListener(SettingsFragment fragment, String[] options) {
        this.options = options;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only position 0 is remapped. Position 1 stays 1 and 2 stays 2, so the list order must
        // follow the night-mode constant values.
        if (which == 0) {
            which = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }

        // Stored before being applied, so the choice persists even if applying it recreates the
        // activity.
        fragment.prefs.edit().putInt(AppConstants.themeMode, which).apply();

        AppCompatDelegate.setDefaultNightMode(which);

        dialog.dismiss();
    }
}
