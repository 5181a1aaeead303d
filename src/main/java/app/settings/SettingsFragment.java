/*
 * Builds a settings screen whose controls take their starting state from one private
 * SharedPreferences store and write each change straight back to it. onViewCreated finds and wires
 * the switches, radio buttons, checkboxes, time pickers and info links; onResume redraws the two
 * SIM icons; onCreateOptionsMenu adds a master on/off switch to the toolbar. Settings that affect
 * background work end in updateBlockingService or startBlockingService, which start or stop CS.
 * Phone, contact, overlay and notification-access requests run through dialogs, snackbars and
 * onRequestPermissionsResult, using the pendingContactSwitch and phonePermissionDenied fields to
 * remember what was asked and what was refused.
 */
package app.settings;

import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;
import com.jalvofen.apps.briradex.s.CS;
import com.jalvofen.apps.briradex.call.DS;

import app.briradex.ui.AppHelper;
import app.config.AppConstants;
import app.billing.AutostartHelper;
import app.billing.DeviceInfo;
import app.ui.filter.SettingsModel;

import java.util.Locale;

/**
 * Fragment whose view fields are assigned in onViewCreated, so they stay null until then;
 * onResume, the dialog callbacks and the permission result handler all read them afterwards.
 */
public class SettingsFragment extends Fragment {
    /**
     * Per-SIM enabled flags, loaded from prefs in onResume and flipped by the SIM icon listeners,
     * which read both fields together before changing either.
     */
    public boolean sim1Enabled, sim2Enabled;
    public ImageView sim1Icon, sim2Icon;

    /**
     * Assigned in onViewCreated; every listener and helper below reads and writes its keys through
     * this one instance.
     */
    public SharedPreferences prefs;
    public CoordinatorLayout snackbarParent;
    /**
     * Set to true only in showPhonePermissionSnackbar and never cleared here; once true, a denied
     * phone request in onRequestPermissionsResult opens the app details screen instead of showing
     * the snackbar again.
     */
    public boolean phonePermissionDenied = false;
    /**
     * Starts at 0; the inner switch in onRequestPermissionsResult has no case for 0, so a contact
     * grant before either switch has asked only starts the service.
     */
    public int pendingContactSwitch;
    public View settingsLayout, settingsOffLayout;

    /**
     * Distinct request codes let onRequestPermissionsResult tell the phone flow from the contact
     * flow.
     */
    private static final int REQUEST_PHONE_PERMISSIONS = 123;
    private static final int REQUEST_CONTACT_PERMISSIONS = 124;

    public SwitchCompat alertSwitch, callAlertSwitch;
    public SwitchCompat notBlockContactSwitch, blockAllNotContactSwitch;
    public RadioButton blockType1Button, blockType2Button, blockType3Button;
    public TextView startTimeText, endTimeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls onCreateOptionsMenu, and the master on/off switch
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppHelper.hideKeyboard(view);

        // Casts the host to MainActivity, so this fragment can only be shown inside that activity;
        // any other host throws ClassCastException here.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((MainActivity) getActivity()).setupDrawerToggle(toolbar);

        // MODE_PRIVATE file named by AppConstants.packageId; every key used below lives in this
        // one file.
        prefs = App.appContext.getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);
        snackbarParent = view.findViewById(R.id.coordinatorLayout);
        settingsLayout = view.findViewById(R.id.settings_layout);
        settingsOffLayout = view.findViewById(R.id.settings_off_layout);
        // Must follow the two findViewById calls above, because setBlockingEnabled toggles those
        // layouts; with the default true it also asks for the phone permission and calls
        // updateBlockingService.
        setBlockingEnabled(prefs.getBoolean(AppConstants.prefOn, true));

        SwitchCompat alwaysBlockSwitch = view.findViewById(R.id.switchAlwaysBlockBL);
        alwaysBlockSwitch.setChecked(prefs.getBoolean(AppConstants.prefAlwaysBlockBl, false));
        alwaysBlockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Saved before updateBlockingService runs, since that method reads this key when
            // deciding whether to start or stop CS.
            prefs.edit().putBoolean(AppConstants.prefAlwaysBlockBl, isChecked).apply();
            updateBlockingService();
        });

        alertSwitch = view.findViewById(R.id.switchAlwaysShowAlert);
        alertSwitch.setChecked(prefs.getBoolean(AppConstants.prefAlwaysShowAlert, false));
        // A click listener rather than a checked-change one, so setChecked(false) in
        // onOverlayDialogCancel does not come back here; the key is saved before showAlertDialog
        // so hasCallAlertEnabled already sees it.
        alertSwitch.setOnClickListener(v -> {
            prefs.edit().putBoolean(AppConstants.prefAlwaysShowAlert, alertSwitch.isChecked()).apply();
            if (alertSwitch.isChecked()) showAlertDialog();
            updateBlockingService();
        });

        callAlertSwitch = view.findViewById(R.id.switchCallAlert);
        callAlertSwitch.setChecked(prefs.getBoolean(AppConstants.prefAlert, false));
        // Same pattern as the switch above but without updateBlockingService, because prefAlert is
        // not one of the keys that method reads.
        callAlertSwitch.setOnClickListener(v -> {
            prefs.edit().putBoolean(AppConstants.prefAlert, callAlertSwitch.isChecked()).apply();
            if (callAlertSwitch.isChecked()) showAlertDialog();
        });

        SwitchCompat delCallBlockSwitch = view.findViewById(R.id.switchDelCallBlock);
        delCallBlockSwitch.setChecked(prefs.getBoolean(AppConstants.prefDelBlockCall, false));
        // Only stores the choice; nothing else reacts to it in this fragment.
        delCallBlockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.edit().putBoolean(AppConstants.prefDelBlockCall, isChecked).apply());

        notBlockContactSwitch = view.findViewById(R.id.switchNotBlockContact);
        notBlockContactSwitch.setChecked(prefs.getBoolean(AppConstants.prefBlockContact, false));
        // This is a checked-change listener, so the setChecked calls in onRequestPermissionsResult
        // and disableContactBlocking run it too. Turning it on records pendingContactSwitch 1 for the
        // permission result; turning it off only writes false.
        notBlockContactSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.edit().putBoolean(AppConstants.prefBlockContact, isChecked).apply();
            if (isChecked) {
                pendingContactSwitch = 1;
                requestContactPermission();
            }
        });

        blockAllNotContactSwitch = view.findViewById(R.id.switchBlockAllNotContact);
        blockAllNotContactSwitch.setChecked(prefs.getBoolean(AppConstants.prefAllNotContact, false));
        // Mirrors the contact switch above with pendingContactSwitch 2; both requests share
        // REQUEST_CONTACT_PERMISSIONS, so the field is the only way the result handler knows which
        // one asked.
        blockAllNotContactSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.edit().putBoolean(AppConstants.prefAllNotContact, isChecked).apply();
            if (isChecked) {
                pendingContactSwitch = 2;
                requestContactPermission();
            }
        });

        SwitchCompat allNotWhiteListSwitch = view.findViewById(R.id.switchBlockAllNotWhiteList);
        allNotWhiteListSwitch.setChecked(prefs.getBoolean(AppConstants.prefAllNotWhitelist, false));
        // Only stored; no permission request or service call follows.
        allNotWhiteListSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.edit().putBoolean(AppConstants.prefAllNotWhitelist, isChecked).apply());

        // Both icons are shown, hidden and given listeners in onResume, not here.
        sim1Icon = view.findViewById(R.id.prefSim1);
        sim2Icon = view.findViewById(R.id.prefSim2);

        blockType1Button = view.findViewById(R.id.prefBlockType1);
        // Each radio button passes its fixed type to setBlockType, which saves it and checks the
        // matching button.
        blockType1Button.setOnClickListener(v -> setBlockType(1));

        blockType2Button = view.findViewById(R.id.prefBlockType2);
        blockType2Button.setOnClickListener(v -> setBlockType(2));

        blockType3Button = view.findViewById(R.id.prefBlockType3);
        blockType3Button.setOnClickListener(v -> setBlockType(3));

        // Restores the saved type, default 1; setBlockType writes the same value back and, for
        // types 2 and 3, may show the notification-access dialog again on each view creation if
        // access is still missing.
        setBlockType(prefs.getInt(AppConstants.prefBlockType, 1));

        startTimeText = view.findViewById(R.id.pref_start_time);
        // When nothing is stored the defaults AppConstants.zeroTime and AppConstants.dayEndTime
        // are shown; the stored text goes into the string resource unchanged.
        startTimeText.setText(getString(R.string.time_start, prefs.getString(AppConstants.prefStart, AppConstants.zeroTime)));
        startTimeText.setOnClickListener(this::showStartTimePicker);

        endTimeText = view.findViewById(R.id.pref_end_time);
        endTimeText.setText(getString(R.string.time_end, prefs.getString(AppConstants.prefEnd, AppConstants.dayEndTime)));
        endTimeText.setOnClickListener(this::showEndTimePicker);

        // Must be parsed before the checkboxes read it; the indexing below needs at least three
        // comma-separated entries in the stored string.
        ratingFlags = parseFlags(prefs.getString(AppConstants.prefRate, AppConstants.threeFlagsTrue));

        CheckBox rateNegative = view.findViewById(R.id.pref_rate_negative);
        rateNegative.setChecked(ratingFlags[0]);
        // Each listener passes its own new value plus the two current entries from the field, so
        // saveRatingFlags rewrites the whole string; unticking neutral with [true,true,false]
        // stores "true,false,false".
        rateNegative.setOnCheckedChangeListener((buttonView, isChecked) -> saveRatingFlags(isChecked, ratingFlags[1], ratingFlags[2]));

        CheckBox rateNeutral = view.findViewById(R.id.pref_rate_neutral);
        rateNeutral.setChecked(ratingFlags[1]);
        rateNeutral.setOnCheckedChangeListener((buttonView, isChecked) -> saveRatingFlags(ratingFlags[0], isChecked, ratingFlags[2]));

        CheckBox ratePositive = view.findViewById(R.id.pref_rate_positive);
        ratePositive.setChecked(ratingFlags[2]);
        ratePositive.setOnCheckedChangeListener((buttonView, isChecked) -> saveRatingFlags(ratingFlags[0], ratingFlags[1], isChecked));

        TextView rateAndCategoryChoice = view.findViewById(R.id.rateAndCategoryChoice);
        // A stored true shows pref_choiceAnd and false shows pref_choiceOr; the default is true.
        rateAndCategoryChoice.setText(getString(prefs.getBoolean(AppConstants.prefRateOrCategoryChoice, true)
                ? R.string.pref_choiceAnd : R.string.pref_choiceOr));

        rateAndCategoryChoice.setOnClickListener(v -> {
            // Reads the stored value each tap rather than keeping a local copy, so it toggles from
            // whatever is saved: stored true becomes false and the label changes to pref_choiceOr.
            boolean enabled = !prefs.getBoolean(AppConstants.prefRateOrCategoryChoice, true);
            rateAndCategoryChoice.setText(getString(enabled ? R.string.pref_choiceAnd : R.string.pref_choiceOr));
            prefs.edit().putBoolean(AppConstants.prefRateOrCategoryChoice, enabled).apply();
        });

        // Same scheme as the rating flags but with four entries, which the four listeners below
        // index from 0 to 3.
        categoryFlags = parseFlags(prefs.getString(AppConstants.prefCategory, AppConstants.fourFlagsMixed));

        CheckBox category1 = view.findViewById(R.id.pref_cat_1);
        category1.setChecked(categoryFlags[0]);
        // Ticking the first box with [false,true,false,true] calls
        // saveCategoryFlags(true,true,false,true) and stores "true,true,false,true".
        category1.setOnCheckedChangeListener((buttonView, isChecked) -> saveCategoryFlags(isChecked, categoryFlags[1], categoryFlags[2], categoryFlags[3]));

        CheckBox category2 = view.findViewById(R.id.pref_cat_2);
        category2.setChecked(categoryFlags[1]);
        category2.setOnCheckedChangeListener((buttonView, isChecked) -> saveCategoryFlags(categoryFlags[0], isChecked, categoryFlags[2], categoryFlags[3]));

        CheckBox category3 = view.findViewById(R.id.pref_cat_3);
        category3.setChecked(categoryFlags[2]);
        category3.setOnCheckedChangeListener((buttonView, isChecked) -> saveCategoryFlags(categoryFlags[0], categoryFlags[1], isChecked, categoryFlags[3]));

        CheckBox category4 = view.findViewById(R.id.pref_cat_4);
        category4.setChecked(categoryFlags[3]);
        category4.setOnCheckedChangeListener((buttonView, isChecked) -> saveCategoryFlags(categoryFlags[0], categoryFlags[1], categoryFlags[2], isChecked));

        // Four type flags, parsed and saved the same way as the category flags.
        typeFlags = parseFlags(prefs.getString(AppConstants.prefType, AppConstants.fourFlagsFalse));

        CheckBox type1 = view.findViewById(R.id.pref_type1);
        type1.setChecked(typeFlags[0]);
        // Each listener replaces only its own position and copies the other three from the current
        // typeFlags field.
        type1.setOnCheckedChangeListener((buttonView, isChecked) -> saveTypeFlags(isChecked, typeFlags[1], typeFlags[2], typeFlags[3]));

        CheckBox type2 = view.findViewById(R.id.pref_type2);
        type2.setChecked(typeFlags[1]);
        type2.setOnCheckedChangeListener((buttonView, isChecked) -> saveTypeFlags(typeFlags[0], isChecked, typeFlags[2], typeFlags[3]));

        CheckBox type3 = view.findViewById(R.id.pref_type3);
        type3.setChecked(typeFlags[2]);
        type3.setOnCheckedChangeListener((buttonView, isChecked) -> saveTypeFlags(typeFlags[0], typeFlags[1], isChecked, typeFlags[3]));

        CheckBox type4 = view.findViewById(R.id.pref_type4);

        type4.setChecked(typeFlags[3]);
        type4.setOnCheckedChangeListener((buttonView, isChecked) -> saveTypeFlags(typeFlags[0], typeFlags[1], typeFlags[2], isChecked));

        SwitchCompat soundOffSwitch = view.findViewById(R.id.switchCallSoundOff);
        soundOffSwitch.setChecked(prefs.getBoolean(AppConstants.prefSound, false));
        soundOffSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning this on goes through showNotificationPolicyDialog, which shows nothing below
            // Android M or when policy access is already granted.
            prefs.edit().putBoolean(AppConstants.prefSound, isChecked).apply();
            if (isChecked) showNotificationPolicyDialog();
        });

        // The switch is made visible and wired only from API 22; below that it keeps its layout
        // visibility and gets no listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SwitchCompat alternativeBlockSwitch = view.findViewById(R.id.switchAlternativeBlock);
            alternativeBlockSwitch.setVisibility(View.VISIBLE);
            alternativeBlockSwitch.setChecked(prefs.getBoolean(AppConstants.alterBl, false));
            // The switch is passed in so the confirm dialog's Cancel can uncheck it again.
            alternativeBlockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAlternativeBlockChanged(alternativeBlockSwitch, buttonView, isChecked));
            // Runs on each view creation while the switch is on, so a missing notification
            // listener permission is asked for again.
            if (alternativeBlockSwitch.isChecked()) showAlternativeBlockDialog();
        }

        // Same re-check for the sound switch, done here so missing policy access prompts again
        // each time the screen opens.
        if (soundOffSwitch.isChecked()) {
            showNotificationPolicyDialog();
        }

        // Settings.System.canWrite exists only from API 23; the row stays hidden when the
        // permission is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getActivity())) {
            view.findViewById(R.id.writeSettingsLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.writeSettingsLayout).setOnClickListener(this::openWriteSettings);
            view.findViewById(R.id.writeSettingsInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_writeSettings)));
        }

        // The row appears only when AutostartHelper reports an autostart screen for this device.
        if (AutostartHelper.getInstance().hasAutostartSettings(getActivity())) {
            view.findViewById(R.id.autostartLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.autostartLayout).setOnClickListener(view1 -> AutostartHelper.getInstance().openAutostartSettings(getActivity()));
            view.findViewById(R.id.prefAutostartInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_autostart)));
        }

        // Per-channel notification settings exist only from API 26, so the row is shown only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.findViewById(R.id.protectNotifyLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.protectNotifyLayout).setOnClickListener(this::openAppNotificationSettings);
            view.findViewById(R.id.protectNotifyInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_protectNotify)));
        }

        // Shown only for the vendor in AppConstants.sonyVendor and only when the secure setting
        // under AppConstants.staminaModeKey is above 0; getInt's default 0 keeps the row hidden
        // when the setting is absent.
        if (Build.MANUFACTURER.equals(AppConstants.sonyVendor)
                && Settings.Secure.getInt(getActivity().getContentResolver(), AppConstants.staminaModeKey, 0) > 0) {
            view.findViewById(R.id.batteryLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.batteryBtn).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_batterySettings)));
            view.findViewById(R.id.prefBatteryInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_batterySettings)));
        }

        view.findViewById(R.id.accessibilityBtn).setOnClickListener(view1 -> {
            // Always offered, with no version check, unlike the rows above.
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        });
        view.findViewById(R.id.prefAccessibilitytInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.pref_access_desc)));

        // Power settings row is shown from API 23 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.findViewById(R.id.powerLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.powerLayout).setOnClickListener(this::openPowerSettings);
            view.findViewById(R.id.prefPowerInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_power)));
        }
        view.findViewById(R.id.appThemeLayout).setOnClickListener(this::showThemeDialog);

        // Each info icon opens showInfoDialog with its own string resource; they share no state.
        view.findViewById(R.id.prefBlockTypeInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_info_block_type)));
        view.findViewById(R.id.prefTimeInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_info_time)));
        view.findViewById(R.id.prefRateInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_info_rate)));
        view.findViewById(R.id.prefCatInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_info_category)));
        view.findViewById(R.id.prefTypeInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_info_type)));
        view.findViewById(R.id.prefExtraInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_info_extra)));
        view.findViewById(R.id.appThemeInfo).setOnClickListener(view1 -> showInfoDialog(getString(R.string.dialog_appTheme)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once phone access is granted, overlay permission is asked for only if one of
                    // the two alert keys is on.
                    if (hasCallAlertEnabled()) {
                        showOverlayPermissionDialog();
                    }
                } else {
                    // The first denial goes to the snackbar, which sets phonePermissionDenied; a
                    // later denial instead sends the user to the app details screen to grant the
                    // permission by hand.
                    if (phonePermissionDenied) {
                        Intent detailsIntent = new Intent();
                        detailsIntent.setAction(AppConstants.appDetailsSettingsAction);
                        try {
                            detailsIntent.setData(Uri.fromParts(AppConstants.packageKey, getActivity().getPackageName(), null));
                            startActivity(detailsIntent);
                        } catch (Exception e) {
                            Intent intent = new Intent(AppConstants.meizuSecurityAction);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra(AppConstants.packageNameKey, "com.jalvofen.apps.briradex");

                            try {
                                startActivity(intent);
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        showPhonePermissionSnackbar();
                    }
                }
                break;
            }
            case REQUEST_CONTACT_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // pendingContactSwitch is the field set by the contact switch that asked: 1 for
                    // notBlockContactSwitch, 2 for blockAllNotContactSwitch. setChecked(true) on a
                    // switch that is already checked fires no listener, so no second request
                    // follows.
                    switch (pendingContactSwitch) {
                        case 1:
                            prefs.edit().putBoolean(AppConstants.prefBlockContact, true).apply();
                            notBlockContactSwitch.setChecked(true);
                            break;
                        case 2:
                            prefs.edit().putBoolean(AppConstants.prefAllNotContact, true).apply();
                            blockAllNotContactSwitch.setChecked(true);
                            break;
                    }
                    // Runs for case 1, case 2 and an unset 0 alike, once contact access is
                    // granted.
                    startBlockingService();
                } else {
                    // A refusal turns both contact switches and both keys off and offers the app
                    // settings in a snackbar.
                    disableContactBlocking();
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden first so they stay hidden on every early return: multi-SIM off, no write-settings
        // permission on API 23+, DeviceInfo unavailable, or a single SIM.
        sim1Icon.setVisibility(View.GONE);
        sim2Icon.setVisibility(View.GONE);

        // Once the key is set false below for a single-SIM device, every later resume returns here
        // without querying DeviceInfo again.
        if (!prefs.getBoolean(AppConstants.multisimKey, true)) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getActivity())) {
            return;
        }

        DeviceInfo deviceInfo = null;
        try {
            // A SecurityException leaves deviceInfo null, which skips all SIM handling and keeps
            // both icons hidden.
            deviceInfo = DeviceInfo.getInstance(getActivity());
        } catch (SecurityException ignored) {
        }

        if (deviceInfo != null) {
            // A non-null secondDeviceId is the only test used for a second SIM.
            boolean hasMultipleSim = deviceInfo.secondDeviceId != null;

            if (hasMultipleSim) {
                sim1Icon.setVisibility(View.VISIBLE);
                sim2Icon.setVisibility(View.VISIBLE);

                boolean sim1Ready = deviceInfo.simReady;
                boolean sim2Ready = deviceInfo.secondSimReady;
                sim1Enabled = prefs.getBoolean(AppConstants.multisimKey1, true);
                sim2Enabled = prefs.getBoolean(AppConstants.multisimKey2, true);

                // Three icon states per SIM: not ready gives ic_sim_off, ready and enabled gives
                // ic_sim_on, ready but disabled gives ic_sim.
                if (sim1Ready) {
                    if (sim1Enabled) {
                        setSimIcon(sim1Icon, R.drawable.ic_sim_on);
                    } else {
                        setSimIcon(sim1Icon, R.drawable.ic_sim);
                    }
                } else {
                    setSimIcon(sim1Icon, R.drawable.ic_sim_off);
                }

                if (sim2Ready) {
                    if (sim2Enabled) {
                        setSimIcon(sim2Icon, R.drawable.ic_sim_on);
                    } else {
                        setSimIcon(sim2Icon, R.drawable.ic_sim);
                    }
                } else {
                    setSimIcon(sim2Icon, R.drawable.ic_sim_off);
                }


                // When only one SIM is ready, the ready one is forced on and saved, so prefs
                // always keep at least one enabled SIM, and the icons get no click listener. When
                // both are ready, the user may toggle either. Listeners of an earlier resume are
                // taken off first.
                sim1Icon.setOnClickListener(null);
                sim2Icon.setOnClickListener(null);
                // With neither SIM ready, both icons show ic_sim_off, get no listener, and the
                // stored flags are left unchanged.
                if (sim1Ready || sim2Ready) {
                    // Here sim1Ready is false, so SIM 2 is the ready one.
                    if (!sim1Ready) {
                        sim2Enabled = true;
                        prefs.edit().putBoolean(AppConstants.multisimKey2, sim2Enabled).apply();
                        setSimIcon(sim2Icon, R.drawable.ic_sim_on);

                    } else if (!sim2Ready) {
                        sim1Enabled = true;
                        prefs.edit().putBoolean(AppConstants.multisimKey1, sim1Enabled).apply();
                        setSimIcon(sim1Icon, R.drawable.ic_sim_on);
                    } else {
                        // at least one SIM must stay enabled
                        sim1Icon.setOnClickListener(v -> {
                            // Ignores a tap that would switch SIM 1 off while SIM 2 is already
                            // off.
                            if (!sim2Enabled && sim1Enabled) return;

                            sim1Enabled = !sim1Enabled;
                            prefs.edit().putBoolean(AppConstants.multisimKey1, sim1Enabled).apply();
                            setSimIcon(sim1Icon, sim1Enabled ? R.drawable.ic_sim_on : R.drawable.ic_sim);
                        });

                        sim2Icon.setOnClickListener(v -> {
                            // Mirror of the check above: a tap that would switch SIM 2 off while
                            // SIM 1 is off does nothing.
                            if (sim2Enabled && !sim1Enabled) return;

                            sim2Enabled = !sim2Enabled;
                            prefs.edit().putBoolean(AppConstants.multisimKey2, sim2Enabled).apply();
                            setSimIcon(sim2Icon, sim2Enabled ? R.drawable.ic_sim_on : R.drawable.ic_sim);
                        });
                    }
                }
            } else {
                // Records a single-SIM device so later resumes stop at the multi-SIM check.
                prefs.edit().putBoolean(AppConstants.multisimKey, false).apply();
            }
        }
    }

    /**
     * Splits on commas and maps each part with Boolean.valueOf, which is true only for "true" in
     * any case; "1" or " true" with a space give false, so "true,false" becomes [true,false]. The
     * array length follows the string, not what the caller expects.
     */
    public final boolean[] parseFlags(String flags) {
        String[] flagArray = flags.split(",");
        boolean[] result = new boolean[flagArray.length];
        int i = 0;
        for (String flag : flagArray) {
            result[i++] = Boolean.valueOf(flag);
        }
        return result;
    }

    public final void saveTypeFlags(boolean type1, boolean type2, boolean type3, boolean type4) {
        // Writes the string first, then swaps in a new array so later listeners build on it; the
        // leading "" makes the expression string concatenation, and (false,true,false,false)
        // stores "false,true,false,false", which parseFlags reads back unchanged.
        prefs.edit().putString(AppConstants.prefType, "" + type1 + "," + type2 + "," + type3 + "," + type4).apply();
        typeFlags = new boolean[]{type1, type2, type3, type4};
    }

    /**
     * Saves the value before checking the button; a value outside 1 to 3 is still stored but
     * checks button 1. Types 2 and 3 first ask for notification policy access if it is missing.
     */
    public final void setBlockType(int blockType) {
        prefs.edit().putInt(AppConstants.prefBlockType, blockType).apply();

        switch (blockType) {
            case 1: {
                blockType1Button.setChecked(true);
                break;
            }
            case 2: {
                showNotificationPolicyDialog();
                blockType2Button.setChecked(true);
                break;
            }
            case 3: {
                showNotificationPolicyDialog();
                blockType3Button.setChecked(true);
                break;
            }
            default: {
                blockType1Button.setChecked(true);
            }
        }
    }

    /**
     * Current flag arrays in the same order as their stored comma strings; the save methods
     * replace them whole and never edit them in place.
     */
    public boolean[] ratingFlags, typeFlags, categoryFlags;

    public final void saveRatingFlags(boolean negative, boolean neutral, boolean positive) {
        // Three-entry counterpart of saveTypeFlags: (true,false,true) stores "true,false,true" and
        // replaces ratingFlags.
        prefs.edit().putString(AppConstants.prefRate, "" + negative + "," + neutral + "," + positive).apply();
        ratingFlags = new boolean[]{negative, neutral, positive};
    }

    public final void saveCategoryFlags(boolean category1, boolean category2, boolean category3, boolean category4) {
        // Four-entry counterpart of saveTypeFlags for the category checkboxes.
        prefs.edit().putString(AppConstants.prefCategory, "" + category1 + "," + category2 + "," + category3 + "," + category4).apply();
        categoryFlags = new boolean[]{category1, category2, category3, category4};
    }

    public void showStartTimePicker(@SuppressWarnings("unused") View view) {
        // Opens at 00:00 in 24-hour mode, not at the stored time; the chosen hour and minute go
        // through AppConstants.durationFormat with the default locale, and that same text is both
        // shown and saved.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                (view1, hour, minute) -> {
                    String time = String.format(Locale.getDefault(), AppConstants.durationFormat, hour, minute);

                    startTimeText.setText(getString(R.string.time_start, time));
                    prefs.edit().putString(AppConstants.prefStart, time).apply();
                },
                0, 0, true);

        timePickerDialog.setTitle(getString(R.string.dialog_titleTimeStart));
        timePickerDialog.show();
    }

    public void showEndTimePicker(@SuppressWarnings("unused") View view) {
        // Works like the start picker except for the hour mapping, so picking 00:30 saves hour 24
        // with minute 30, while 23:15 is saved unchanged.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                (view1, hour, minute) -> {
                    // midnight as the end of the period is stored as 24
                    int endHour = hour == 0 ? 24 : hour;
                    String time = String.format(Locale.getDefault(), AppConstants.durationFormat, endHour, minute);

                    endTimeText.setText(getString(R.string.time_end, time));
                    prefs.edit().putString(AppConstants.prefEnd, time).apply();
                },
                0, 0, true);

        timePickerDialog.setTitle(getString(R.string.dialog_titleTimeEnd));
        timePickerDialog.show();
    }

    public final void showAlertDialog() {
        // The dialog layout is bound to a SettingsModel built from prefs, whose timeoutText field
        // saveAlertDuration reads when OK is pressed.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_pref_alert, null, false);
        SettingsModel settings = new SettingsModel(prefs);
        // binding variable id of the settings model
        binding.setVariable(8, settings);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialAlertDialogTheme);

        builder.setView(binding.getRoot());
        builder.setPositiveButton(getString(R.string.dialog_ok),
                (dialogInterface, i) -> saveAlertDuration(settings, dialogInterface, i));

        // The test and "?" buttons get empty listeners here and are rewired after show(); a
        // listener set on the Button itself replaces the dialog's own handler, so those taps leave
        // the dialog open, and with cancelable false only OK closes it.
        builder.setNegativeButton(getString(R.string.dialog_alert_test),
                (dialogInterface, i) -> {
                });
        builder.setNeutralButton("?",
                (dialogInterface, i) -> {
                });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();

        Button testBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        testBtn.setOnClickListener(v -> {
            // A test alert needs overlay permission on API 23+; without it the overlay dialog is
            // offered instead of sending the test.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
                showOverlayPermissionDialog();
            } else {
                sendTestAlert();
            }
        });
        Button infoBtn = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        infoBtn.setOnClickListener(v -> showInfoDialog(getString(R.string.dialog_info_alert)));
    }

    public final boolean hasCallAlertEnabled() {
        // True if either alert key is on; both default to false.
        return prefs.getBoolean(AppConstants.prefAlert, false)
                || prefs.getBoolean(AppConstants.prefAlwaysShowAlert, false);
    }

    /**
     * Swaps which layout is visible, asks for the phone permission only when switching on, and
     * refreshes the service state in both directions; errors from the permission request are
     * swallowed so the update still runs.
     */
    public final void setBlockingEnabled(boolean isBlockingEnabled) {
        settingsLayout.setVisibility(isBlockingEnabled ? View.VISIBLE : View.GONE);
        settingsOffLayout.setVisibility(isBlockingEnabled ? View.GONE : View.VISIBLE);

        if (isBlockingEnabled) {
            try {
                requestPhonePermission();
            } catch (Exception ignored) {
            }
        }
        updateBlockingService();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The action view of action_switch is the master on/off switch; its listener saves prefOn
        // and hands the new value to setBlockingEnabled, which drives layouts, permission and
        // service.
        inflater.inflate(R.menu.fragment_settings, menu);
        MenuItem item = menu.findItem(R.id.action_switch);
        SwitchCompat switcher = (SwitchCompat) item.getActionView();
        if (switcher == null) {
            item.setVisible(false);
        }

        try {
            switcher.setChecked(prefs.getBoolean(AppConstants.prefOn, true));
            switcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
                prefs.edit().putBoolean(AppConstants.prefOn, isChecked).apply();
                setBlockingEnabled(isChecked);
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Three paths: already granted leads to the overlay check when an alert key is on; refused
     * before (rationale true) shows an explanation whose OK requests again and whose Cancel shows
     * the snackbar; otherwise the system request runs directly. Results arrive in
     * onRequestPermissionsResult.
     */
    public final void requestPhonePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                AppConstants.callPhonePermission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), AppConstants.callPhonePermission)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialAlertDialogTheme);
                builder.setMessage(getString(R.string.dialog_phonePermission));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.dialog_ok),
                        (dialog, which) -> {
                            try {
                                requestPermissions(new String[]{AppConstants.callPhonePermission}, REQUEST_PHONE_PERMISSIONS);
                            } catch (Exception ignored) {
                            }
                        });
                builder.setNegativeButton(getString(R.string.dialog_cancel),
                        (dialog, which) -> showPhonePermissionSnackbar());
                builder.show();
            } else {
                requestPermissions(new String[]{AppConstants.callPhonePermission}, REQUEST_PHONE_PERMISSIONS);
            }
        } else {
            if (hasCallAlertEnabled()) {
                showOverlayPermissionDialog();
            }
        }
    }

    /**
     * Already granted starts CS at once; otherwise the rationale dialog or a direct request
     * follows, answered in onRequestPermissionsResult. Any exception is swallowed, leaving the
     * switch as it is.
     */
    public final void requestContactPermission() {
        try {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    AppConstants.readContactsPermission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), AppConstants.readContactsPermission)) {
                    showContactPermissionDialog();
                } else {
                    requestPermissions(new String[]{AppConstants.readContactsPermission},
                            REQUEST_CONTACT_PERMISSIONS);
                }
            } else {
                startBlockingService();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * OK repeats the contact request; Cancel turns both contact settings off through
     * disableContactBlocking.
     */
    public final void showContactPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialAlertDialogTheme);

        builder.setMessage(getString(R.string.dialog_contactPermission));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.dialog_ok),
                (dialog, which) -> requestPermissions(new String[]{AppConstants.readContactsPermission},
                        REQUEST_CONTACT_PERMISSIONS));
        builder.setNegativeButton(getString(R.string.dialog_cancel),
                (dialog, which) -> disableContactBlocking());
        builder.show();
    }

    /**
     * Keys are cleared before the switches change; the setChecked(false) calls run the contact
     * switches' checked-change listeners, which write false again and request nothing.
     */
    public final void disableContactBlocking() {
        prefs.edit().putBoolean(AppConstants.prefBlockContact, false).apply();
        prefs.edit().putBoolean(AppConstants.prefAllNotContact, false).apply();
        notBlockContactSwitch.setChecked(false);
        blockAllNotContactSwitch.setChecked(false);

        Snackbar snackbar = Snackbar.make(snackbarParent,
                getString(R.string.snackbar_contactPermission),
                Snackbar.LENGTH_LONG);
        // The action opens the app details screen, where contacts access can be granted by hand.
        snackbar.setAction(getString(R.string.snackbar_btn),
                view -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    getActivity().startActivity(intent);
                });
        snackbar.show();
    }

    public final void startBlockingService() {
        // Writes 0 under lastUpdKey before starting CS with two boolean extras; ContextCompat uses
        // startForegroundService on API 26+ and startService below.
        prefs.edit().putLong(AppConstants.lastUpdKey, 0L).apply();
        Intent serviceIntent = new Intent(getActivity(), CS.class);
        serviceIntent.putExtra(AppConstants.usCode, true);
        serviceIntent.putExtra(AppConstants.syncCKey, true);

        ContextCompat.startForegroundService(getActivity(), serviceIntent);
    }

    public final void showPhonePermissionSnackbar() {
        // Indefinite, so it stays until dismissed or acted on; the action repeats the phone
        // request, whose result returns to onRequestPermissionsResult with phonePermissionDenied
        // already true.
        phonePermissionDenied = true;
        Snackbar snackbar = Snackbar.make(snackbarParent, getString(R.string.snackbar_phonePermission),
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.snackbar_btn),
                view -> requestPermissions(new String[]{AppConstants.callPhonePermission}, REQUEST_PHONE_PERMISSIONS));
        snackbar.show();
    }

    public void saveAlertDuration(SettingsModel settings, DialogInterface dialogInterface, int i) {
        // Falls back to 7 when the text is missing or not a number, then clamps to 3..120: "1"
        // gives 3, "500" gives 120, "abc" gives 7. Afterwards asks for overlay permission when an
        // alert key is on.
        int duration = 7;
        try {
            duration = Integer.parseInt(settings.timeoutText.get());
        } catch (Exception ignored) {
        }

        if (duration < 3) {
            duration = 3;
        } else if (duration > 120) {
            duration = 120;
        }
        prefs.edit().putInt(AppConstants.alertTimeout, duration).apply();
        if (hasCallAlertEnabled()) {
            showOverlayPermissionDialog();
        }
    }

    public final void showOverlayPermissionDialog() {
        // Does nothing below API 23 or when overlays are already allowed; Cancel runs
        // onOverlayDialogCancel, which turns both alert settings off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialAlertDialogTheme);
                builder.setMessage(getString(R.string.dialog_drawOverlay));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.dialog_ok),
                        (dialog, which) -> {
                            openOverlaySettings();
                        });
                builder.setNegativeButton(getString(R.string.dialog_cancel),
                        this::onOverlayDialogCancel);
                builder.show();
            }
        }
    }

    public final void showNotificationPolicyDialog() {
        // The service is fetched before the version check; the dialog appears only on API 23+
        // without policy access, and Cancel leads to a snackbar with a second chance.
        NotificationManager notificationManager =
                (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialAlertDialogTheme);
                builder.setMessage(getString(R.string.dialog_notificationAccess));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.dialog_ok),
                        this::openNotificationPolicySettings);
                builder.setNegativeButton(getString(R.string.dialog_cancel),
                        this::onNotificationAccessCancel);
                builder.show();
            }
        }
    }

    public final void showAlternativeBlockDialog() {
        // Returns at once when AppHelper reports the notification listener enabled; otherwise the
        // non-cancelable dialog has a single OK button, which opens the listener settings and is
        // the only way to close it.
        if (AppHelper.isNotificationListenerEnabled()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialAlertDialogTheme);
        builder.setMessage(getString(R.string.dialog_notificationAccess));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.dialog_ok),
                (dialog, which) -> {
                    try {
                        startActivity(new Intent(AppConstants.notificationListenerSettingsAction));
                    } catch (Exception ignored) {
                    }
                });
        builder.show();
    }

    public final void sendTestAlert() {
        try {
            // Starts DS with fixed extras: the test number, the test label as name, category 3, an
            // empty region, rate -1, type 0 and alertTest true; a failure to start is swallowed.
            Intent testIntent = new Intent(getActivity(), DS.class);
            testIntent.putExtra(AppConstants.numberColumn, AppConstants.testPhoneNumber);
            testIntent.putExtra(AppConstants.nameColumn, getString(R.string.dialog_alert_test));
            testIntent.putExtra(AppConstants.categoryColumn, 3);
            testIntent.putExtra(AppConstants.regionValueKey, "");
            testIntent.putExtra(AppConstants.rateValueKey, -1);
            testIntent.putExtra(AppConstants.typeValueKey, 0);
            testIntent.putExtra(AppConstants.alertTest, true);
            getActivity().startService(testIntent);
        } catch (Exception ignored) {}
    }

    public void onNotificationAccessCancel(@SuppressWarnings("unused") DialogInterface dialogInterface, @SuppressWarnings("unused") int i) {
        try {
            // Offers the same settings screen again through the snackbar action; any failure
            // building the snackbar is swallowed.
            Snackbar snackbar = Snackbar.make(snackbarParent,
                            getString(R.string.snackbar_notificationAccess),
                            Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(R.string.snackbar_btn),
                            view -> openNotificationAccessSettings());
            snackbar.show();
        } catch (Exception ignored) {}
    }

    public void onOverlayDialogCancel(@SuppressWarnings("unused") DialogInterface dialogInterface, @SuppressWarnings("unused") int i) {
        // Cancelling the overlay request turns off both alert keys and both switches; those
        // switches use click listeners, so setChecked here opens no dialog, and
        // updateBlockingService then reads the cleared prefAlwaysShowAlert.
        prefs.edit().putBoolean(AppConstants.prefAlert, false).apply();
        prefs.edit().putBoolean(AppConstants.prefAlwaysShowAlert, false).apply();
        callAlertSwitch.setChecked(false);
        alertSwitch.setChecked(false);
        updateBlockingService();

        try {
            Snackbar snackbar = Snackbar.make(snackbarParent,
                            getString(R.string.snackbar_drawOverlay),
                            Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(R.string.snackbar_btn),
                            view -> openOverlaySettings());
            snackbar.show();
        } catch (Exception ignored) {}
    }

    public void onFaqClick(@SuppressWarnings("unused") DialogInterface dialogInterface, @SuppressWarnings("unused") int i) {
        ((MainActivity) getActivity()).showWebPage(false);
        AppHelper.logAnalyticsEvent(AppConstants.faqPath, "", "");
    }

    public void onAlternativeBlockChanged(SwitchCompat alterBlockSwitch, CompoundButton buttonView, boolean isChecked) {
        // Writes false first, so the key becomes true only through the confirm dialog's positive
        // button; Cancel unchecks the switch, which runs this method again with false and writes
        // false again, and the FAQ button also leaves the key false.
        prefs.edit().putBoolean(AppConstants.alterBl, false).apply();
        if (isChecked) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), R.style.MaterialAlertDialogTheme);
            builder.setTitle(getString(R.string.dialog_alterBlockTitle));
            builder.setMessage(getString(R.string.dialog_alterBlock));
            builder.setPositiveButton(getString(R.string.dialog_alterBlockOk),
                    (dialog, which) -> {
                        prefs.edit().putBoolean(AppConstants.alterBl, true).apply();
                        showAlternativeBlockDialog();
                    });
            builder.setNeutralButton(getString(R.string.web_faq),
                    this::onFaqClick);
            builder.setNegativeButton(getString(R.string.dialog_cancel),
                    (dialog, which) -> alterBlockSwitch.setChecked(false));
            builder.setCancelable(false);
            builder.show();
        }
    }

    public final void showInfoDialog(String description) {
        // A null listener on OK just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialAlertDialogTheme);
        builder.setMessage(description);
        builder.setPositiveButton(getString(R.string.dialog_ok), null);
        builder.show();
    }

    public void openWriteSettings(View view) {
        try {
            // Targets this app through a URI built from AppConstants.packagePrefix and
            // AppConstants.packageId; failures to open the screen are ignored.
            Intent intent = new Intent(AppConstants.writeSettingsAction);
            intent.setData(Uri.parse(AppConstants.packagePrefix + AppConstants.packageId));
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public void openPowerSettings(View view) {
        Intent intent = new Intent();
        try {
            // Opens the screen under AppConstants.powerSettingsAction with no data URI; failures
            // are ignored.
            intent.setAction(AppConstants.powerSettingsAction);
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public void openAppNotificationSettings(View view) {
        // Opens the settings of the notification channel under AppConstants.proChannelKey for this
        // package, in a new task.
        Intent intent = new Intent(AppConstants.channelNotificationSettingsAction);
        intent.putExtra(AppConstants.extraAppPackageKey, getActivity().getPackageName());
        intent.putExtra(AppConstants.extraChannelIdKey, AppConstants.proChannelKey);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void openNotificationPolicySettings(@SuppressWarnings("unused") DialogInterface dialogInterface, @SuppressWarnings("unused") int i) {
        try {
            // Used as the OK handler of the notification-access dialog.
            startActivity(new Intent(AppConstants.notificationPolicyAction));
        } catch (Exception ignored) {}
    }

    public final void openNotificationAccessSettings() {
        try {
            // Opens the same action as openNotificationPolicySettings, for the snackbar action,
            // which has no dialog arguments to pass.
            startActivity(new Intent(AppConstants.notificationPolicyAction));
        } catch (Exception ignored) {}
    }

    public final void openOverlaySettings() {
        try {
            // Targets this app's entry on the overlay permission screen through a package URI.
            startActivity(new Intent(AppConstants.overlayPermissionAction,
                            Uri.parse(AppConstants.packagePrefix + getActivity().getPackageName())));
        } catch (Exception ignored) {}
    }

    public final void updateBlockingService() {
        // Does nothing below API 26. Stops CS only when the master switch and the always-block key
        // are both off and always-show-alert is off; prefOn false, prefAlwaysBlockBl false and
        // prefAlwaysShowAlert true still start it, and with the defaults it starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        try {
            if (!(prefs.getBoolean(AppConstants.prefOn, true)
                    || prefs.getBoolean(AppConstants.prefAlwaysBlockBl, false))
                    && !prefs.getBoolean(AppConstants.prefAlwaysShowAlert, false)) {
                getActivity().stopService(new Intent(App.appContext, CS.class));
            } else {
                ContextCompat.startForegroundService(getActivity(), new Intent(App.appContext, CS.class));
            }
        } catch (Exception ignored) {
        }
    }

    public final void setSimIcon(ImageView icon, int iconId) {
        // From API 21 the framework loads vector resources itself; below that VectorDrawableCompat
        // inflates them with the activity theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon.setImageResource(iconId);
        } else {
            icon.setImageDrawable(VectorDrawableCompat.create(getResources(), iconId, getActivity().getTheme()));
        }
    }

    public void showThemeDialog(@SuppressWarnings("unused") View v) {
        String[] themeNames = getResources().getStringArray(R.array.themeVariants);
        // -1 means nothing saved and selects the first entry; a saved index has to fit the
        // themeVariants array.
        int checked = prefs.getInt(AppConstants.themeMode, -1);
        if (checked == -1) checked = 0;

        MaterialAlertDialogBuilder themeDialog = new MaterialAlertDialogBuilder(getActivity(), R.style.MaterialAlertDialogTheme);
        themeDialog.setTitle(getString(R.string.dialog_themeTitle));
        // DialogClickListener gets this fragment and the theme names and handles the choice.
        themeDialog.setSingleChoiceItems(themeNames, checked,
                new DialogClickListener(this, themeNames));
        themeDialog.setNegativeButton(getString(R.string.dialog_cancel), null);
        themeDialog.show();
    }
}
