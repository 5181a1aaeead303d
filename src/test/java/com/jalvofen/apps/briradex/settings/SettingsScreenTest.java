/*
 * Robolectric tests for the settings screen. Each test starts the app through ScreenRun, opens
 * settings from the drawer, works its controls, and asserts what lands in shared preferences,
 * which services and activities were started or stopped, and which dialogs appeared. The After
 * hook resets the static DeviceInfo instance and the default night mode so that neither leaks into
 * the next test. The helpers drain the shadow queues of started services or activities to get the
 * newest one; calling them and discarding the result clears the queue, so the next call sees only
 * new starts.
 */
package com.jalvofen.apps.briradex.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;
import com.jalvofen.apps.briradex.call.DS;
import com.jalvofen.apps.briradex.s.CS;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.config.AppConstants;
import app.billing.DeviceInfo;
import app.settings.SettingsFragment;
import app.ui.binding.SettingsLayoutBinding;
import app.ui.filter.SettingsModel;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @After
    public void forgetTheSims() {
        // Nulling the cached instance makes the next getInstance read the telephony shadow again.
        DeviceInfo.instance = null;
        // The dark-theme test changes this process-wide static, so it is put back to
        // follow-system.
        AppCompatDelegate.sDefaultNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }

    private static Intent lastStarted(Application app) {
        Intent last = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) last = i;
        return last;
    }

    private static Intent lastActivity(android.app.Activity a) {
        Intent last = null;
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    private static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        ScreenRun.settle();
    }

    /** The menu's master switch writes prefOn, swaps the layouts and stops or starts CS. */
    @Test
    public void masterSwitchTurnsBlockingAndTheServiceOffAndOn() throws Exception {
        ScreenRun run = new ScreenRun();
        SettingsFragment settings = run.open(R.id.nav_settings);
        Application app = run.activity.getApplication();
        // Clears the service starts made during startup, so the later check sees only the start
        // caused by the switch.
        lastStarted(app);
        Toolbar toolbar = run.activity.findViewById(R.id.toolbar);
        CompoundButton master = (CompoundButton) toolbar.getMenu().findItem(R.id.action_switch).getActionView();

        // setChecked fires the switch listener at once, so no settle is needed before the checks.
        master.setChecked(false);
        assertFalse(run.prefs().getBoolean(AppConstants.prefOn, true));
        assertEquals(View.VISIBLE, settings.settingsOffLayout.getVisibility());
        assertEquals(View.GONE, settings.settingsLayout.getVisibility());
        assertEquals(CS.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        master.setChecked(true);
        assertTrue(run.prefs().getBoolean(AppConstants.prefOn, false));
        assertEquals(View.VISIBLE, settings.settingsLayout.getVisibility());
        assertEquals(CS.class.getName(), lastStarted(app).getComponent().getClassName());
    }

    /** Call alert opens the alert dialog: position, clamped timeout, switch, test alert to DS. */
    @Test
    public void callAlertDialogStoresItsChoicesAndSendsATestAlert() throws Exception {
        ScreenRun run = new ScreenRun();
        SettingsFragment settings = run.open(R.id.nav_settings);
        // Turning call alert on both stores prefAlert and opens the alert options dialog checked
        // below.
        click(settings.getView(), R.id.switchCallAlert);
        assertTrue(run.prefs().getBoolean(AppConstants.prefAlert, false));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's content view carries its data binding as a tag, which gives direct access
        // to its controls.
        SettingsLayoutBinding binding = (SettingsLayoutBinding) shadowOf(dialog).getView()
                .getTag(androidx.databinding.library.R.id.dataBinding);
        binding.bottomOption.performClick();
        binding.timeoutInput.setText("500");
        binding.whiteListSwitch.performClick();
        ScreenRun.settle();
        assertTrue(binding.bottomOption.isChecked());
        // The bottom position choice is stored as 3 under alertIdKey.
        assertEquals(3, run.prefs().getInt(AppConstants.alertIdKey, 0));
        assertTrue(run.prefs().getBoolean(AppConstants.prefAlertWl, false));

        // without the overlay permission the test button asks for it
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // contentEquals compares characters only, so styling in the resource text does not affect
        // the match.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contentEquals(run.activity.getText(R.string.dialog_drawOverlay)));
        ShadowSettings.setCanDrawOverlays(true);
        // Clears earlier service starts so that the next read returns only the test alert.
        lastStarted(run.activity.getApplication());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent test = lastStarted(run.activity.getApplication());
        assertEquals(DS.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra(AppConstants.alertTest, false));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenRun.settle();
        // The typed 500 is stored only when the positive button is pressed, and it is clamped down
        // to the maximum of 120.
        assertEquals(120, run.prefs().getInt(AppConstants.alertTimeout, 0));
    }

    /** Don't-block-contacts asks for the contacts permission; the grant starts CS with the sync extras. */
    @Test
    public void contactSwitchGrantStartsTheContactSync() throws Exception {
        ScreenRun run = new ScreenRun();
        // Startup and the opening of the screen each may ask for permissions; denying them empties
        // the queue so that answerPermissions(true) below answers only the contacts request.
        run.answerPermissions(false);
        SettingsFragment settings = run.open(R.id.nav_settings);
        run.answerPermissions(false);
        click(settings.getView(), R.id.switchNotBlockContact);
        assertEquals(Manifest.permission.READ_CONTACTS,
                shadowOf(run.activity).getLastRequestedPermission().requestedPermissions[0]);
        lastStarted(run.activity.getApplication());
        // Delivering the grant makes the screen store the switch, start CS with syncCKey set, and
        // reset lastUpdKey.
        run.answerPermissions(true);

        assertTrue(run.prefs().getBoolean(AppConstants.prefBlockContact, false));
        Intent cs = lastStarted(run.activity.getApplication());
        assertEquals(CS.class.getName(), cs.getComponent().getClassName());
        assertTrue(cs.getBooleanExtra(AppConstants.syncCKey, false));
        // The -1 default separates a missing key from the stored 0.
        assertEquals(0L, run.prefs().getLong(AppConstants.lastUpdKey, -1));

        // denied: both contact switches go off again
        shadowOf(run.activity.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        click(settings.getView(), R.id.switchBlockAllNotContact);
        run.answerPermissions(false);
        assertFalse(settings.blockAllNotContactSwitch.isChecked() || settings.notBlockContactSwitch.isChecked());
        assertFalse(run.prefs().getBoolean(AppConstants.prefAllNotContact, true));
    }

    /** The filters: block type, time window, rating/category/pattern boxes, AND/OR, mute. */
    @Test
    public void filterControlsWriteThePreferencesCSReads() throws Exception {
        ScreenRun run = new ScreenRun();
        SettingsFragment settings = run.open(R.id.nav_settings);
        View root = settings.getView();
        SharedPreferences prefs = run.prefs();

        click(root, R.id.prefBlockType3);
        // Block type 3 is stored, and choosing it brings up the notification-access dialog.
        assertEquals(3, prefs.getInt(AppConstants.prefBlockType, 0));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contentEquals(run.activity.getText(R.string.dialog_notificationAccess)));

        click(root, R.id.pref_start_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Hour 7, minute 5 is stored as "7:05": the hour is not padded, the minutes are.
        assertEquals("7:05", prefs.getString(AppConstants.prefStart, null));
        click(root, R.id.pref_end_time);
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(0, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An end time of 0:30 is stored and shown as "24:30", so an end at midnight reads as the
        // end of the day.
        assertEquals("24:30", prefs.getString(AppConstants.prefEnd, null));
        assertTrue(((TextView) root.findViewById(R.id.pref_end_time)).getText().toString().contains("24:30"));

        click(root, R.id.pref_rate_positive);
        click(root, R.id.pref_rate_negative);
        // Each box click toggles one flag, and the flags are stored as a comma-separated list of
        // booleans.
        assertEquals("false,true,false", prefs.getString(AppConstants.prefRate, null));
        click(root, R.id.pref_cat_2);
        assertEquals("true,true,true,true", prefs.getString(AppConstants.prefCategory, null));
        click(root, R.id.pref_type4);
        assertEquals("false,false,false,true", prefs.getString(AppConstants.prefType, null));
        click(root, R.id.rateAndCategoryChoice);
        // Choosing the AND option stores false for prefRateOrCategoryChoice.
        assertFalse(prefs.getBoolean(AppConstants.prefRateOrCategoryChoice, true));
        click(root, R.id.switchCallSoundOff);
        assertTrue(prefs.getBoolean(AppConstants.prefSound, false));
        click(root, R.id.switchBlockAllNotWhiteList);
        assertTrue(prefs.getBoolean(AppConstants.prefAllNotWhitelist, false));
        click(root, R.id.switchAlwaysBlockBL);
        assertTrue(prefs.getBoolean(AppConstants.prefAlwaysBlockBl, false));
        click(root, R.id.switchDelCallBlock);
        assertTrue(prefs.getBoolean(AppConstants.prefDelBlockCall, false));
    }

    /** A device id refused, as on Android 10 and later, still leaves the SIM states read. */
    @Test
    public void refusedDeviceIdStillReadsTheSimStates() {
        // No activity is needed; DeviceInfo is built straight from the application context.
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // Without READ_PHONE_STATE the device id read is refused, yet simReady is still read from
        // the SIM state.
        phone.setReadPhoneStatePermission(false);
        phone.setSimState(0, TelephonyManager.SIM_STATE_READY);
        DeviceInfo info = DeviceInfo.getInstance(app);
        assertTrue(info.simReady);
        assertNull(info.secondDeviceId);
    }

    /** Device rows open their system screens, SIM icons show for two SIMs; alternative blocking stores its choice; dark theme remakes the activity in night mode. */
    @Test
    public void deviceRowsSimIconsThemeAndAlternativeBlocking() throws Exception {
        ScreenRun run = new ScreenRun();
        // This brand, together with the installed security-center package, sets up the device for
        // which the autostart row opens its own screen, checked below.
        ShadowBuild.setBrand("Xiaomi");
        PackageInfo security = new PackageInfo();
        security.packageName = AppConstants.miuiSecurityCenterPackage;
        shadowOf(run.activity.getPackageManager()).installPackage(security);
        ShadowTelephonyManager phone = shadowOf(run.activity.getSystemService(TelephonyManager.class));
        phone.setDeviceId(0, "350000000000001");
        phone.setDeviceId(1, "350000000000002");
        phone.setSimState(0, TelephonyManager.SIM_STATE_READY);
        phone.setSimState(1, TelephonyManager.SIM_STATE_READY);
        shadowOf(run.activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Drops the cached DeviceInfo so that the screen reads the two ids and SIM states set
        // above.
        DeviceInfo.instance = null;
        ShadowAppOpsManager ops = shadowOf(run.activity.getSystemService(AppOpsManager.class));
        // With write-settings access refused, the second SIM icon stays hidden, as asserted after
        // opening the screen.
        ops.setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), run.activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        SettingsFragment settings = run.open(R.id.nav_settings);
        View root = settings.getView();
        assertEquals(View.GONE, settings.sim2Icon.getVisibility());

        String[] actions = {AppConstants.writeSettingsAction, AppConstants.channelNotificationSettingsAction,
                Settings.ACTION_ACCESSIBILITY_SETTINGS, AppConstants.powerSettingsAction, AppConstants.miuiAutostartActivity};
        int[] rows = {R.id.writeSettingsLayout, R.id.protectNotifyLayout, R.id.accessibilityBtn, R.id.powerLayout, R.id.autostartLayout};
        String[] opened = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Clears the activity queue before each click so that only that row's intent is read
            // back.
            lastActivity(run.activity);
            click(root, rows[i]);
            Intent intent = lastActivity(run.activity);
            // Most rows open by action; the autostart row opens an explicit component, so its
            // class name is compared instead.
            opened[i] = intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName();
        }
        assertArrayEquals(actions, opened);

        // back from the write-settings screen with access given: two ready SIMs, one must stay on
        ops.setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), run.activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Pause and resume make the screen read write-settings access again, which now allows the
        // second SIM icon.
        run.controller.pause().resume();
        ScreenRun.settle();
        assertEquals(View.VISIBLE, settings.sim2Icon.getVisibility());
        click(root, R.id.prefSim1);
        assertFalse(run.prefs().getBoolean(AppConstants.multisimKey1, true));
        click(root, R.id.prefSim2);
        assertTrue(settings.sim2Enabled && !settings.sim1Enabled);

        click(root, R.id.switchAlternativeBlock);
        // The first confirmation stores alterBl. The second dialog sends the user to the
        // notification listener settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenRun.settle();
        assertTrue(run.prefs().getBoolean(AppConstants.alterBl, false));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenRun.settle();
        assertEquals(AppConstants.notificationListenerSettingsAction, lastActivity(run.activity).getAction());

        click(root, R.id.prefTimeInfo);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contentEquals(run.activity.getText(R.string.dialog_info_time)));

        // dark: the activity is made again in night mode and shows its start screen
        click(root, R.id.appThemeLayout);
        // List item 2 chooses dark, and it is stored as themeMode 2; the default of 9 shows that a
        // value was written.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ScreenRun.settle();
        assertEquals(2, run.prefs().getInt(AppConstants.themeMode, 9));
        // After the recreate, the controller holds a new activity instance while run.activity
        // still points to the destroyed one.
        MainActivity dark = run.controller.get();
        assertTrue(run.activity.isDestroyed() && dark.fragments.addedFragments().get(0).getView().isShown());
        // Masking uiMode keeps only the night bits, which must read UI_MODE_NIGHT_YES.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    /** On load, stored flags are parsed ("true" in any case, anything else false) and times shown as stored; the alert timeout is clamped to 3..120, 7 when not a number. */
    @Test
    public void storedFlagsAndTimesAreReadBackAndTheTimeoutIsClamped() throws Exception {
        ScreenRun run = new ScreenRun();
        // commit() writes synchronously, so the values are present before the screen loads them.
        run.prefs().edit().putString(AppConstants.prefRate, "TRUE,yes,false").putString(AppConstants.prefStart, "9:30")
                .putInt(AppConstants.prefBlockType, 2).commit();
        SettingsFragment settings = run.open(R.id.nav_settings);
        View root = settings.getView();
        // "TRUE" parses as true regardless of case, while "yes" and "false" both become false.
        assertArrayEquals(new boolean[]{true, false, false}, settings.ratingFlags);
        assertTrue(((CompoundButton) root.findViewById(R.id.pref_rate_negative)).isChecked());
        assertFalse(((CompoundButton) root.findViewById(R.id.pref_rate_neutral)).isChecked());
        assertEquals(run.activity.getString(R.string.time_start, "9:30"), settings.startTimeText.getText().toString());
        assertTrue(settings.blockType2Button.isChecked());

        // A separate model on the same preferences, passed with a null view and 0, drives
        // saveAlertDuration directly.
        SettingsModel model = new SettingsModel(run.prefs());
        String[] typed = {"2", "abc", "45"};
        int[] stored = new int[typed.length];
        for (int i = 0; i < typed.length; i++) {
            model.timeoutText.set(typed[i]);
            settings.saveAlertDuration(model, null, 0);
            stored[i] = run.prefs().getInt(AppConstants.alertTimeout, 0);
        }
        // "2" is raised to the minimum 3, "abc" falls back to 7, and 45 is kept as typed.
        assertArrayEquals(new int[]{3, 7, 45}, stored);
    }
}
