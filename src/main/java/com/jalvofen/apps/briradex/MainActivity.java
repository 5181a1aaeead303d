/*
 * Hosts the main screen: a navigation drawer that swaps fragments in R.id.content_main, with the
 * call-log, black-list and white-list tabs sharing one tagged MainPagerFragment. onCreate runs the
 * startup work in order: theme, starting CS through startForegroundService, scheduling W as
 * periodic work, permission and autostart prompts, the PurchaseManager, dynamic-link and in-app
 * update lookups, anonymous Firebase sign-in when no user exists, and a delayed call-screening
 * role request. Billing state is shared through skuDetailsMap and pendingMessage, which
 * purchaseFromMessage and launchBillingFlow read to start a Play purchase. Update results flow
 * from onAppUpdateInfo through the install-state listener to onInstallStateChanged, which uses the
 * progress dialog built in checkRemoteConfigUpdate and ends with showUpdateSnackbar.
 */
package com.jalvofen.apps.briradex;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.ExistingWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.commons.InstallReferrerCommons;
import com.android.tools.r8.GeneratedOutlineSupport;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.*;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateComponent;
import com.google.android.play.core.appupdate.AppUpdateComponentHolder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateInfoImpl;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateModule;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateImpl;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.api.internal.AuthApiClient;
import com.google.firebase.auth.api.internal.AuthApiRequest;
import com.google.firebase.auth.api.internal.SignInAnonymouslyRequest;
import com.google.firebase.auth.internal.AuthResultImpl;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;
import com.google.firebase.dynamiclinks.internal.GetDynamicLinkCall;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.SetConfigSettingsCall;
import com.jalvofen.apps.briradex.s.CS;
import com.jalvofen.apps.briradex.s.W;

import app.briradex.ui.AppHelper;
import app.briradex.ui.AuthTaskListener;
import app.briradex.ui.DynamicLinkListener;
import app.briradex.ui.InstallReferrerListener;
import app.briradex.ui.MainFailureListener;
import app.briradex.ui.StringPair;
import app.billing.AutostartHelper;
import app.billing.PurchaseManager;
import app.config.AppConstants;
import app.settings.AboutFragment;
import app.settings.CheckNumberFragment;
import app.settings.MainPagerFragment;
import app.settings.SendNumberFragment;
import app.settings.SettingsFragment;
import app.settings.WebFragment;
import app.util.AppHelpers;
import app.util.RateCancelClickListener;

import d.a.a.a.f_2;
import d.a.a.a.g_2;
import d.a.a.a.j_2;
import d.a.a.a.l;
import d.a.a.a.o;
import d.a.a.a.p;
import d.a.a.a.r;
import d.a.a.a.x;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Acts as both the drawer's item listener and PurchaseManager's purchase listener, so navigation
 * and purchase callbacks arrive on the same instance that owns the billing and update state.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, PurchaseManager.PurchaseListener {
    /**
     * Set in onCreate; closeDrawer calls, the back-press logic, snackbars and setupDrawerToggle
     * all assume it is non-null, so none of them may run before onCreate.
     */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Private prefs file named AppConstants.packageId; holds the theme mode, one-shot prompt
     * flags, service switches and the call-screening flag read across this class.
     */
    public SharedPreferences preferences;

    /**
     * Created in onCreate with seven SKU ids; onDestroy ends its billing connection and sets its
     * billingClient to null.
     */
    public PurchaseManager billingHelper;
    /**
     * Keyed by SKU id: launchBillingFlow looks entries up by the requested id and onSkuPurchased
     * by purchase.b(). While the map is empty, purchaseFromMessage parks its message instead of
     * buying.
     */
    public HashMap<String, l> skuDetailsMap = new HashMap<>();
    // A link or referrer message that came before the SKU details; SkuDetailsListener handles it.
    public String pendingMessage;

    /**
     * Taken from the static AppUpdateComponentHolder in onCreate; it stays null until then, which
     * showUpdateSnackbar and onDestroy check for.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Set once to onInstallStateChanged in onCreate; unregisterListener needs the same reference
     * that was registered, so it is stored rather than rebuilt from a new method reference.
     */
    public InstallStateUpdatedListener installStateListener;
    /**
     * Both are built together in checkRemoteConfigUpdate, and only when the remote flag asks for
     * it; otherwise they stay null and onInstallStateChanged shows no progress.
     */
    public Dialog progressDialog = null;
    public TextView progressTextView = null;


    //  Callbacks
    @Override
    public void onSkuPurchased(j_2 purchase) {
        // Runs before updateProMenu, which reads the flags through AppHelper.hasAnyAlertFlag to
        // decide whether to hide the pro entry.
        AppHelper.setAlertFlag(purchase.b());

        // Only a SKU also present in skuDetailsMap gets its details read; a purchase for an
        // unlisted id still sets the flag and refreshes the menu.
        l skuDetails = skuDetailsMap.get(purchase.b());
        if (skuDetails != null) {
//          get sku details
            final String skuID = skuDetails.a();
            final String priceStr = skuDetails.b.optString("price");
            final String currencyCode = skuDetails.b.optString("price_currency_code");
            final String title = skuDetails.b.optString("title");
            final String type = skuDetails.b();
            final long priceMicro = skuDetails.b.optLong("price_amount_micros");
            double price = 0.0;
            // A price string that is not a plain decimal number, such as one with a currency sign,
            // makes parseDouble throw; the catch leaves price at 0.0.
            try {
                price = Double.parseDouble(priceStr);
            } catch (Exception ignored) {
            }
        }

        updateProMenu();
    }

    /**
     * Called on the main thread with the result of the getAppUpdateInfo request made in onCreate;
     * it either starts an immediate update or, for a finished download, offers the restart
     * snackbar.
     */
    public void onAppUpdateInfo(AppUpdateInfo appUpdateInfo) {

        // Check that the update is either downloaded,
        // or available for immediate update
        if (((AppUpdateInfoImpl) appUpdateInfo).updateAvailability == 2
                && appUpdateInfo.isUpdateTypeAllowed(0)) {

            // Fetch Firebase Remote Config
            checkRemoteConfigUpdate();

            // start update immediately
            try {
                // Request code 123 is not checked in onActivityResult, so progress and completion
                // are seen only through the listener registered next.
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        0 /* AppUpdateType.IMMEDIATE */,
                        this, 123);
                // Registered only after the flow starts; if startUpdateFlowForResult throws, the
                // listener is never added and onInstallStateChanged never fires for this update.
                appUpdateManager.registerListener(installStateListener);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }

        } else if (((AppUpdateInfoImpl) appUpdateInfo).installStatus == 11) {
            // If the update was downloaded
            showUpdateSnackbar();
        }
    }

    /**
     * Receives install-state updates for the flow started in onAppUpdateInfo. Status 2 drives the
     * percentage text, and status 11 closes the dialog, shows the restart snackbar and unregisters
     * the listener.
     */
    public void onInstallStateChanged(InstallState installState) {
        InstallStateImpl state = (InstallStateImpl) installState;
        //Check for install status
        if (state.installStatus == 2) {
            long bytesDownloaded = state.bytesDownloaded;
            long totalBytes = state.totalBytesToDownload;

            // Integer arithmetic: with 50,000,000 total bytes onePercent is 500,000, and
            // 12,345,678 downloaded bytes give 24, shown as 24%. Below 100 total bytes onePercent
            // is 0, so the guard shows 0% instead of dividing by zero.
            long onePercent = totalBytes / 100;
            long downloadPercent = onePercent > 0 ? bytesDownloaded / onePercent : 0;
            final String text = String.valueOf(downloadPercent) + "%";
            // Show dialog update download progress
            if (progressDialog != null && progressTextView != null) {
                // The text is posted to the UI thread because views may only be changed there, and
                // this callback is not assumed to run on it.
                runOnUiThread(() -> progressTextView.setText(text));
            }

        } else if (state.installStatus == 11) {
            // Remove progress update dialog
            if (progressDialog != null) {
                // The dialog is dismissed but progressDialog and progressTextView keep their
                // references.
                progressDialog.dismiss();
            }

            // Show update message on snackbar
            showUpdateSnackbar();

            // unregister installation listeners
            appUpdateManager.unregisterListener(installStateListener);
        }
    }


    //  Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        //  Apply theme
        preferences = getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);
        // -1 is used when nothing was saved, which AppCompatDelegate treats as following the
        // system night mode.
        int theme = preferences.getInt(AppConstants.themeMode, -1);
        AppCompatDelegate.setDefaultNightMode(theme);

        //  UI init
        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);
        // The listener is set before selectNavItem, which also reads this view's menu to check the
        // selected item.
        navigationView.setNavigationItemSelectedListener(this);

        // Opens the call-logs tab on every create; showCallTabs finds the pager by tag, so a pager
        // the fragment manager restored is reused instead of added again.
        selectNavItem(R.id.nav_call_logs);

        //  Start foreground service
        Intent serviceIntent = new Intent(MainActivity.this, CS.class);
        // This start carries usCode set to true, while onResume sends raCode, so each start tells
        // CS which path it came from through a different extra key.
        serviceIntent.putExtra(AppConstants.usCode, true);
        ContextCompat.startForegroundService(MainActivity.this, serviceIntent);

        // Schedule the periodic sync worker
        try {
            // 15 minutes is the shortest repeat interval WorkManager accepts for periodic work.
            PeriodicWorkRequest periodicWorkRequest =
                    new PeriodicWorkRequest.Builder(W.class, 15L, TimeUnit.MINUTES).build();
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
            // KEEP leaves an existing unique work named syncWorkName in place, so running this on
            // every onCreate does not restart the schedule. Any exception is swallowed and the app
            // runs without the worker.
            new WorkContinuationImpl(workManager, AppConstants.syncWorkName,
                    ExistingWorkPolicy.KEEP, Collections.singletonList(periodicWorkRequest), null).enqueue();
        } catch (Exception ignored) {
        }

        // Autostart
        if (!preferences.getBoolean(AppConstants.autostartShownKey, false)) {
            // The shown flag is written only when the device offers autostart settings, so on
            // other devices this check repeats on every launch.
            if (AutostartHelper.getInstance().hasAutostartSettings(this)) {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this, R.style.MaterialAlertDialogTheme);
                builder.setMessage(getString(R.string.dialog_autostart));
                // Not cancelable and offering only a positive button, so the dialog ends by
                // opening the autostart settings.
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.dialog_ok),
                        (dialogInterface, i) -> {
                            AutostartHelper.getInstance().openAutostartSettings(this);
                        });
                builder.show();
                // Saved right after show rather than on click, so the prompt appears at most once
                // even if the app is closed while it is open.
                preferences.edit().putBoolean(AppConstants.autostartShownKey, true).apply();
            }
        }


        //  Check app permissions
        {
            // The loop stops at the first missing permission; then the whole list is requested,
            // and Android prompts only for the ones not yet granted.
            String[] requiredPermissions = AppHelper.getRequiredPermissions();
            boolean permissionGranted = true;
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }
            if (!permissionGranted) {
                try {
                    // Request code 1 is not matched in onRequestPermissionsResult, so the outcome
                    // is only seen by the next launch's check.
                    ActivityCompat.requestPermissions(this, requiredPermissions, 1);
                } catch (Exception ignored) {
                }
            }
        }

        //  Launch foreground service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // serviceEnabledKey defaults to true, so a fresh install starts the service; it stays
            // off only when all three flags are false. This start carries no extra, unlike the
            // ones above and in onResume.
            if (preferences.getBoolean(AppConstants.serviceEnabledKey, true)
                    || preferences.getBoolean(AppConstants.serviceOptionKey, false)
                    || preferences.getBoolean(AppConstants.serviceExtraOptionKey, false)) {

                // The application context is used so this start is not tied to the activity's
                // context.
                Context context = getApplicationContext();
                Intent intent = new Intent(context, CS.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        }

        //  IAP init
        ArrayList<String> SKU_INAPP_LIST = new ArrayList<>();
        // Seven ids go to PurchaseManager; purchaseFromMessage can also ask for proOneSkuAlt,
        // proTwoSku and proThreeSku, which launchBillingFlow buys only if skuDetailsMap holds
        // them.
        SKU_INAPP_LIST.add(AppConstants.proOneSku);
        SKU_INAPP_LIST.add(AppConstants.pVersionKey);
        SKU_INAPP_LIST.add(AppConstants.pDaKey);
        SKU_INAPP_LIST.add(AppConstants.pVkKey);
        SKU_INAPP_LIST.add(AppConstants.extraSkuOne);
        SKU_INAPP_LIST.add(AppConstants.extraSkuTwo);
        SKU_INAPP_LIST.add(AppConstants.extraSkuThree);
        // This activity is passed both as the context and as the listener; launchBillingFlow later
        // casts that context to Activity, so it must stay an activity.
        billingHelper = new PurchaseManager(this,
                this, SKU_INAPP_LIST);

        // Dynamic links
        FirebaseDynamicLinks dynamicLinks;
        // The FirebaseDynamicLinks component comes from the default FirebaseApp's component
        // runtime while the class lock is held; checkNotDeleted throws if that app was deleted.
        synchronized (FirebaseDynamicLinks.class) {
            FirebaseApp firebaseApp = FirebaseApp.getInstance();
            synchronized (FirebaseDynamicLinks.class) {
                firebaseApp.checkNotDeleted();
                dynamicLinks = firebaseApp.componentRuntime.get(FirebaseDynamicLinks.class);
            }
        }
        Intent launchIntent = getIntent();
        FirebaseDynamicLinksImpl dynamicLinksImpl = (FirebaseDynamicLinksImpl) dynamicLinks;
        GoogleApi<Api.ApiOptions.NoOptions> linksApi = dynamicLinksImpl.googleApi;
        AnalyticsConnector analytics = dynamicLinksImpl.analytics;
        // getDataString gives null when the launch intent has no data; it is passed on as is to
        // the remote lookup.
        String dataString = launchIntent.getDataString();
        // The remote lookup is issued before the intent extra is checked, so it is sent even when
        // the extra already holds the link.
        Task remoteLinkTask = linksApi.doNonListenerCall(1, new GetDynamicLinkCall(analytics, dataString));
        // Link data carried inside the intent under this extra takes priority: it is wrapped as an
        // already-completed task, and the remote task is used only when the extra is absent.
        DynamicLinkData linkData = SafeParcelableSerializer.deserializeFromIntentExtra(launchIntent,
                "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", DynamicLinkData.CREATOR);
        PendingDynamicLinkData pendingLink;
        if (linkData != null) {
            pendingLink = new PendingDynamicLinkData(linkData);
        } else {
            pendingLink = null;
        }
        Task linkTask = pendingLink != null ? Tasks.forResult(pendingLink) : remoteLinkTask;

        // Success listener bound to this activity
        DynamicLinkListener linkListener = new DynamicLinkListener(this);
        // The listener entry is added to the task's queue and also registered through
        // ActivityListeners.forActivity(this); flushIfComplete then delivers at once when the task
        // is already done, as with Tasks.forResult.
        TaskImpl linkTaskImpl = (TaskImpl) linkTask;
        Executor successExecutor = TaskExecutors.MAIN_THREAD;
        // Throws on a null executor before anything is queued.
        ExecutorCheck.checkNotNull(successExecutor);
        SuccessListenerEntry successEntry = new SuccessListenerEntry<>(successExecutor, linkListener);
        linkTaskImpl.listenerQueue.add(successEntry);
        TaskImpl.ActivityListeners.forActivity(this).add(successEntry);
        linkTaskImpl.flushIfComplete();

        // Failure listener bound to this activity
        MainFailureListener failureListener = new MainFailureListener(this);
        Executor failureExecutor = TaskExecutors.MAIN_THREAD;
        ExecutorCheck.checkNotNull(failureExecutor);
        FailureListenerEntry failureEntry = new FailureListenerEntry<>(failureExecutor, failureListener);
        linkTaskImpl.listenerQueue.add(failureEntry);
        TaskImpl.ActivityListeners.forActivity(this).add(failureEntry);
        linkTaskImpl.flushIfComplete();

        // InAppUpdate
        {
            // Get App update manager
            AppUpdateComponent updateComponent;
            // One AppUpdateComponent is shared through the static holder; the class lock keeps two
            // callers from each building their own.
            synchronized (AppUpdateComponentHolder.class) {
                if (AppUpdateComponentHolder.component == null) {
                    Context applicationContext = getApplicationContext();
                    // Falls back to the activity itself when no application context is available.
                    Context context = applicationContext == null ? this : applicationContext;
                    AppUpdateModule updateModule = new AppUpdateModule(context);
                    Preconditions.checkBuilderRequirement(updateModule, AppUpdateModule.class);
                    AppUpdateComponentHolder.component = new AppUpdateComponent(updateModule);
                }
                updateComponent = AppUpdateComponentHolder.component;
            }
            appUpdateManager = updateComponent.managerProvider.get();
            // Only stored here; it is registered in onAppUpdateInfo when an immediate update
            // starts and unregistered on completion or in onDestroy.
            installStateListener = this::onInstallStateChanged; //adds update listener
            // Checks for update availability
            com.google.android.play.core.tasks.Task<AppUpdateInfo> updateInfoTask = appUpdateManager.getAppUpdateInfo();
            OnSuccessListener<AppUpdateInfo> updateInfoListener = this::onAppUpdateInfo;
            // onAppUpdateInfo runs on the main thread only when the lookup succeeds; a failed
            // lookup reaches no listener here.
            updateInfoTask.addOnSuccessListener(com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD, updateInfoListener);
        }


//      Authentication
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Sign-in runs only when FirebaseAuth has no current user; an existing user, anonymous or
        // not, is kept as it is.
        FirebaseUser user = auth.currentUser;
        if (user == null) {
            Task signInTask;
            if (user != null && user.isAnonymous()) {
                FirebaseUserImpl currentUser = (FirebaseUserImpl) auth.currentUser;
                currentUser.newUser = false;
                signInTask = Tasks.forResult(new AuthResultImpl(currentUser));
            } else {
                // With no current user this branch runs: an anonymous sign-in request carrying the
                // tenant id, the app and a SignInCallback is written through the auth API client.
                AuthApiClient authApi = auth.apiClient;
                FirebaseApp firebaseApp = auth.app;
                FirebaseAuth.SignInCallback authCallback = auth.new SignInCallback();
                String requestValue = auth.tenantId;
                AuthApiRequest signInRequest = new SignInAnonymouslyRequest(requestValue);
                signInRequest.setApp(firebaseApp);
                signInRequest.setCallback(authCallback);
                signInTask = authApi.callerTask(authApi.doWrite(signInRequest), signInRequest);
            }
            // AuthTaskListener receives the finished task on the main thread whether it succeeded
            // or failed, through the same queue, activity registration and flush steps as the link
            // listeners.
            AuthTaskListener authListener = new AuthTaskListener(this, auth);
            TaskImpl signInTaskImpl = (TaskImpl) signInTask;
            Executor authExecutor = TaskExecutors.MAIN_THREAD;
            ExecutorCheck.checkNotNull(authExecutor);
            CompleteListenerEntry completeEntry = new CompleteListenerEntry<>(authExecutor, authListener);
            signInTaskImpl.listenerQueue.add(completeEntry);
            TaskImpl.ActivityListeners.forActivity(this).add(completeEntry);
            signInTaskImpl.flushIfComplete();
        }

        // Call screening
        long previousLaunchCount = preferences.getLong(AppConstants.launchCountKey, 0L);
        // A stored launch count of 0 gives a 7000 ms delay; 1 or more gives 2000 ms.
        final int delay = (previousLaunchCount >= 1L) ? 2000 : 7000;
        // RoleManager and its role requests need Android 10 (API 29); the flag is set in
        // onActivityResult once the request returns RESULT_OK, and from then on no request is
        // scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !preferences.getBoolean(AppConstants.screeningLabel, false)) {
            // Posted on App.mainHandler, so it can run after the activity has finished;
            // requestCallScreeningRole catches any exception it meets.
            App.mainHandler.postDelayed(this::requestCallScreeningRole, delay);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Notify the foreground service
        Intent intent = new Intent(MainActivity.this, CS.class);
        // Runs on every resume, including the first one right after onCreate, so CS gets a usCode
        // start, possibly a plain start, and then this raCode start.
        intent.putExtra(AppConstants.raCode, true);
        ContextCompat.startForegroundService(MainActivity.this, intent);
    }

    @Override
    public void onBackPressed() {
        // A tagged pager means one of the three call tabs is on screen; any other content fragment
        // takes the else branch.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AppConstants.mainPagerTag);
        if (fragment instanceof MainPagerFragment) {
            MainPagerFragment fragmentInstance =
                    (MainPagerFragment) fragment;

            // Order matters: an open FAB sheet closes first, then an open drawer, then the rate
            // prompt, and only then the default back action.
            boolean sheetFragmentVisible =
                    fragmentInstance.fabSheet.sheetAnimation
                            .sheet.getVisibility() == View.VISIBLE;
            if (sheetFragmentVisible) {
                fragmentInstance.fabSheet.hideSheet();
            } else if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);

            } else if (AppHelper.shouldShowRatePrompt()) {
                // Shown instead of leaving whenever AppHelper.shouldShowRatePrompt is true; its
                // buttons lead to an in-app review, the FAQ, or RateCancelClickListener.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this, R.style.MaterialAlertDialogTheme);
                builder.setMessage(getString(R.string.dialog_rate));
                builder.setPositiveButton(getString(R.string.dialog_btn_rate),
                        (dialogInterface, i) -> AppHelpers.requestInAppReview(this, dialogInterface, i));
                builder.setNegativeButton(getString(R.string.support),
                        (dialogInterface, i) -> AppHelpers.handleFaqClick(this, dialogInterface, i));
                builder.setNeutralButton(getString(R.string.dialog_cancel),
                        new RateCancelClickListener(this));

                builder.show();

            } else {
                // Falls through to the default back dispatcher only when no sheet, drawer or rate
                // prompt applies.
                mOnBackPressedDispatcher.onBackPressed();
            }
        } else {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                // From any other screen, back returns to the call-logs tab instead of leaving, so
                // the app is only exited from the pager.
                selectNavItem(R.id.nav_call_logs);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The install state listener holds this activity; the update manager outlives it.
        if (appUpdateManager != null) appUpdateManager.unregisterListener(installStateListener);
        // The billing connection is ended field by field, and only for a client whose
        // billingClient.a() is true; the finally block sets client.a to 3 even when a step throws.
        PurchaseManager helper = billingHelper;
        if (helper != null) {
            d.a.a.a.c_2 billingClient = helper.billingClient;
            if (billingClient != null && billingClient.a()) {
                // End the billing connection
                d.a.a.a.d_2 client = (d.a.a.a.d_2) helper.billingClient;
                try {
                    client.d_5.a();
                    if (client.g != null) {
                        d.a.a.a.d_2.a connection = client.g;
                        synchronized (connection.a) {
                            connection.c = null;
                            connection.b = true;
                        }
                    }
                    // Unbinds only when both g and f are set; g is then cleared, and f is cleared
                    // on the next step either way.
                    if (client.g != null && client.f != null) {
                        d.b.a.d.h.i.b_2.e("BillingClient", "Unbinding from service.");
                        client.e.unbindService(client.g);
                        client.g = null;
                    }
                    client.f = null;
                    if (client.q != null) {
                        client.q.shutdownNow();
                        client.q = null;
                    }
                } catch (Exception e) {
                    // The error text goes into a builder sized to its length plus 48, the length
                    // of the fixed prefix 'There was an exception while ending connection: '.
                    String error = String.valueOf(e);
                    d.b.a.d.h.i.b_2.h("BillingClient",
                            new StringBuilder(error.length() + 48)
                                    .append("There was an exception while ending connection: ")
                                    .append(error)
                                    .toString());
                } finally {
                    client.a = 3;
                }
                // Dropped after teardown, so later reads of billingHelper.billingClient see null.
                helper.billingClient = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is a contact pick and 102 the role request sent by requestCallScreeningRole;
        // other codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {

            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null data intent throws here and ends in the generic catch below, so
                    // nothing is posted.
                    Uri contactData = data.getData();
                    String[] projection = new String[]{ContactsContract.Contacts._ID,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER};

                    // The projection asks for the contact id, display name and phone number of the
                    // picked row.
                    Cursor contactCursor =
                            getContentResolver().query(contactData, projection,
                                    null, null, null);

                    if (contactCursor == null) {
                        return;
                    }
                    // Only the first row is read; an empty cursor posts nothing.
                    if (contactCursor.moveToFirst()) {

                        int phoneIndex = contactCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        // getColumnIndex gives -1 for a missing column, and getString(-1) then
                        // throws into the generic catch.
                        int nameIndex = contactCursor
                                .getColumnIndex("display_name");

                        String phone = contactCursor.getString(phoneIndex);
                        // stripSeparators keeps only dialable characters, so '+1 555-0100' becomes
                        // '+15550100'.
                        phone = PhoneNumberUtils.stripSeparators(phone);
                        // When the number starts with AppConstants.digitEight, exactly one leading
                        // character is dropped and AppConstants.phonePrefixSeven is put in front.
                        if (phone != null && phone.startsWith(AppConstants.digitEight)) {
                            phone = AppConstants.phonePrefixSeven
                                    + phone.substring(1);
                        }
                        String name = contactCursor.getString(nameIndex);

                        // Post event to bus
                        org.greenrobot.eventbus.EventBus.getDefault().post(new StringPair(phone, name));
                    }

                    contactCursor.close();
                } catch (SecurityException e) {
                    // Reading the contact without permission lands here; the snackbar action asks
                    // for the read-contacts permission with request code 111.
                    Snackbar snackbar = Snackbar.make(
                            drawerLayout,
                            getString(R.string.snackbar_contactPermission),
                            Snackbar.LENGTH_LONG);
                    snackbar.setAction(getString(R.string.snackbar_btn),
                            view -> ActivityCompat.requestPermissions(this,
                                    new String[]{AppConstants.readContactsPermission},
                                    111));
                    snackbar.show();

                } catch (Exception ignored) {
                }
            }
        } else if (requestCode == 102
                && resultCode == Activity.RESULT_OK) {
            // Remembered so onCreate stops scheduling the role request; a cancelled request leaves
            // the flag false and the prompt comes back on the next launch.
            preferences.edit().putBoolean(AppConstants.screeningLabel, true).apply();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked. Code 103 goes on to the contacts permission
        // request and 101 opens the call-log picker once granted; a denial does nothing.
        if (requestCode == 103) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppHelpers.requestContactsPermission(this);
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppHelpers.showCallLogPicker(this);
            }
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Support and pro open a dialog or a purchase in selectNavItem instead of a screen, but
        // the drawer closes either way; returning true marks the tapped item as selected.
        selectNavItem(item.getItemId());
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    public static boolean consumeLongClick(View view) {
        // Returning true marks the long click as handled so it goes no further.
        return true;
    }

    //  Methods
    public void selectNavItem(int resId) {
        // Support and pro return before any menu item is checked, so the entry checked earlier
        // stays highlighted.
        if (resId == R.id.nav_support) {
            AppHelpers.showFaqDialog(this);
            return;
        } else if (resId == R.id.nav_pro) {
            launchBillingFlow(AppConstants.pVersionKey);
            return;
        }

        // resId must be an item of the drawer menu; findItem gives null otherwise and setChecked
        // would throw.
        navigationView.getMenu().findItem(resId).setChecked(true);

        Fragment fragment;
        FragmentTransaction transaction;
        switch (resId) {
            case R.id.nav_send_number:
                fragment = new SendNumberFragment();
                // Each screen replaces whatever is in content_main without a back-stack entry, so
                // back presses are handled by onBackPressed alone.
                transaction = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());
                transaction.replace(R.id.content_main, fragment);
                transaction.commit();
                break;
            case R.id.nav_check_number:
                fragment = new CheckNumberFragment();
                transaction = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());
                transaction.replace(R.id.content_main, fragment);
                transaction.commit();
                break;
            // The three list entries map to pager tabs 0, 1 and 2 and reuse the tagged pager when
            // one exists.
            case R.id.nav_call_logs:
                showCallTabs(0);
                break;
            case R.id.nav_black_list:
                showCallTabs(1);
                break;
            case R.id.nav_white_list:
                showCallTabs(2);
                break;
            case R.id.nav_about:
                fragment = new AboutFragment();
                transaction = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());
                transaction.replace(R.id.content_main, fragment);
                transaction.commit();
                break;
            case R.id.nav_settings:
                fragment = new SettingsFragment();
                transaction = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());
                transaction.replace(R.id.content_main, fragment);
                // Settings commits with commitAllowingStateLoss, which does not throw after the
                // activity state has been saved; the other branches use commit, which does.
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * terms goes into the isTermsKey argument for WebFragment; the page replaces content_main the
     * same way the drawer screens do.
     */
    public void showWebPage(boolean terms) {
        Fragment fragment = new WebFragment();
        Bundle b = new Bundle();
        b.putBoolean(AppConstants.isTermsKey, terms);
        fragment.setArguments(b);
        FragmentTransaction transaction = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());
        transaction.replace(R.id.content_main, fragment);
        transaction.commit();
    }

    /**
     * tabNum is the pager position: 0 for call logs, 1 for the black list and 2 for the white
     * list, as selectNavItem passes them.
     */
    public final void showCallTabs(int tabNum) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AppConstants.mainPagerTag);
        if (fragment instanceof MainPagerFragment) {

            MainPagerFragment fragmentInstance =
                    (MainPagerFragment) fragment;
            // An existing pager just switches page and tab; any exception is ignored and the tab
            // then stays where it was.
            try {
                fragmentInstance.viewPager.setCurrentItem(tabNum);
                fragmentInstance.setCurrentTab(tabNum);
            } catch (Exception ignored) {
            }
        } else {
            // With no tagged pager, a new one gets its starting tab through the 'position'
            // argument and is tagged mainPagerTag so this method and onBackPressed find it next
            // time. It is added to content_main rather than replacing what is there.
            FragmentTransaction transaction = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());
            fragment = new MainPagerFragment();
            Bundle b = new Bundle();
            b.putInt("position", tabNum);
            fragment.setArguments(b);

            transaction.doAddOp(R.id.content_main, fragment, AppConstants.mainPagerTag, 2);
            transaction.commit();
        }
    }

    /**
     * Opens the send-number screen with phone and name under the numberColumn and nameColumn keys;
     * the drawer entry is checked here because selectNavItem is not used.
     */
    public void showSendNumber(final String phone, final String name) {
        Fragment fragment = new SendNumberFragment();
        Bundle b = new Bundle();
        b.putString(AppConstants.numberColumn, phone);
        b.putString(AppConstants.nameColumn, name);
        fragment.setArguments(b);
        navigationView.getMenu().findItem(R.id.nav_send_number)
                .setChecked(true);
        FragmentTransaction transaction = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());
        transaction.replace(R.id.content_main, fragment);
        transaction.commit();
    }

    /**
     * Makes toolbar the action bar and attaches a drawer toggle to it. drawerLayout must already
     * be set, so this can only run after onCreate.
     */
    public void setupDrawerToggle(Toolbar toolbar) {

        // Install the toolbar as the action bar
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) getDelegate();
        // Only an Activity host gets the toolbar; an action bar already supplied by the window
        // decor is refused with an exception.
        if (delegate.mHost instanceof Activity) {
            delegate.initWindowDecorActionBar();
            ActionBar actionBar = delegate.mActionBar;
            if (actionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The menu inflater and the old action bar are dropped so the menu is built again for
            // the new bar.
            delegate.mMenuInflater = null;
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            // A null toolbar removes the action bar and restores the delegate's own window
            // callback.
            if (toolbar != null) {
                Object host = delegate.mHost;
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar,
                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.mTitle,
                        delegate.mAppCompatWindowCallback);
                delegate.mActionBar = toolbarActionBar;
                delegate.mWindow.setCallback(toolbarActionBar.mWindowCallback);
            } else {
                delegate.mActionBar = null;
                delegate.mWindow.setCallback(delegate.mAppCompatWindowCallback);
            }
            // Rebuilds the options menu for whichever bar is now installed.
            delegate.invalidateOptionsMenu();
        }

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opened and closed snap the icon fully to 1 or 0 and swap the content description
                // to the action the next tap will take.
                setPosition(1.0F);
                if (mDrawerIndicatorEnabled) {
                    mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);

                }
                // Hides the soft keyboard from the drawer's view once the drawer has opened.
                AppHelper.hideKeyboard(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setPosition(0.0F);

                if (mDrawerIndicatorEnabled) {
                    mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Passing 0 instead of slideOffset keeps the icon still while dragging; it changes
                // only in the open and closed callbacks.
                super.onDrawerSlide(drawerView, 0.0F);
            }
        };

        // Register the toggle as a drawer listener
        if (drawerLayout.mListeners == null) {
            drawerLayout.mListeners = new ArrayList<>();
        }
        drawerLayout.mListeners.add(toggle);

        // Sync the indicator with the drawer state
        if (toggle.mDrawerLayout.isDrawerOpen(Gravity.START)) {
            toggle.setPosition(1.0F);
        } else {
            toggle.setPosition(0.0F);
        }
        if (toggle.mDrawerIndicatorEnabled) {
            DrawerArrowDrawable arrowDrawable = toggle.mSlider;
            int contentDescription = toggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? toggle.mCloseDrawerContentDescRes : toggle.mOpenDrawerContentDescRes;
            // Warns once per toggle when the navigation icon is hidden; mWarnedForDisplayHomeAsUp
            // stops repeats.
            if (!toggle.mWarnedForDisplayHomeAsUp && !toggle.mActivityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.mWarnedForDisplayHomeAsUp = true;
            }
            toggle.mActivityImpl.setActionBarUpIndicator(arrowDrawable, contentDescription);
        }
    }

    /**
     * Starts a Play purchase for skuId using the details cached in skuDetailsMap. An id missing
     * from the map, or a client whose a() is false, returns without any result or message.
     */
    public void launchBillingFlow(String skuId) {
        if (skuDetailsMap != null && skuDetailsMap.get(skuId) != null) {
            PurchaseManager helper = billingHelper;
            l skuDetails = skuDetailsMap.get(skuId);
            if (!helper.billingClient.a()) {
                return;
            }

            // Validate the requested SKUs
            ArrayList<l> skuList = new ArrayList<>();
            skuList.add(skuDetails);
            if (skuList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            for (l item : skuList) {
                if (item == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (skuList.size() > 1) {
                l first = skuList.get(0);
                String firstType = first.b();
                for (l item : skuList) {
                    if (!firstType.equals(item.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = first.c();
                if (TextUtils.isEmpty(firstPackage)) {
                    for (l item : skuList) {
                        if (!TextUtils.isEmpty(item.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                } else {
                    for (l item : skuList) {
                        if (!firstPackage.equals(item.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
            }

            // Billing flow parameters
            f_2 flowParams = new f_2(null);
            flowParams.a = null;
            flowParams.b = null;
            flowParams.e = null;
            flowParams.c = null;
            flowParams.d = null;
            flowParams.f = 0;
            flowParams.g = skuList;
            flowParams.h = false;

            // helper.context is cast to Activity, so PurchaseManager must have been built with an
            // activity, as onCreate does.
            Activity activity = (Activity) helper.context;
            d.a.a.a.d_2 client = (d.a.a.a.d_2) helper.billingClient;
            if (!client.a()) {
                client.b(x.l);
                return;
            }

            ArrayList<l> details = new ArrayList<>();
            details.addAll(flowParams.g);
            l firstSku = details.get(0);
            String skuType = firstSku.b();
            // A subscription SKU needs client.h; without it x.n goes to client.b and nothing
            // launches.
            if (skuType.equals("subs") && !client.h) {
                d.b.a.d.h.i.b_2.h("BillingClient", "Current client doesn't support subscriptions.");
                client.b(x.n);
                return;
            }

            boolean replacesSku = flowParams.c != null;
            if (replacesSku && !client.i) {
                d.b.a.d.h.i.b_2.h("BillingClient", "Current client doesn't support subscriptions update.");
                client.b(x.o);
                return;
            }

            // allHavePackage is true only when every SKU has a non-empty c(). With the fields set
            // above it is the only term that can make hasExtraParams true, so such SKUs need
            // client.j.
            boolean allHavePackage = true;
            for (l item : flowParams.g) {
                if (item.c().isEmpty()) {
                    allHavePackage = false;
                    break;
                }
            }
            boolean hasExtraParams = flowParams.h || flowParams.b != null || flowParams.a != null
                    || flowParams.e != null || flowParams.f != 0 || allHavePackage;
            if (hasExtraParams && !client.j) {
                d.b.a.d.h.i.b_2.h("BillingClient",
                        "Current client doesn't support extra params for buy intent.");
                client.b(x.h);
                return;
            }

            // Joins the SKU strings with ', ' between items but not after the last: two details
            // give 'A, B'.
            String skuString = "";
            for (int i = 0; i < details.size(); i++) {
                String previous = String.valueOf(skuString);
                String current = String.valueOf(details.get(i));
                skuString = GeneratedOutlineSupport.concat(current.length() + previous.length(), previous, current);
                if (i < details.size() - 1) {
                    skuString = String.valueOf(skuString).concat(", ");
                }
            }
            int capacity = GeneratedOutlineSupport.lengthPlus(skuString, 41);
            d.b.a.d.h.i.b_2.e("BillingClient",
                    new StringBuilder(skuType.length() + capacity)
                            .append("Constructing buy intent for ").append(skuString)
                            .append(", item type: ").append(skuType).toString());

            Future future;
            // With client.j the request carries a Bundle of extras built from the set fields and
            // the first SKU; without it, replacesSku chooses between two simpler calls.
            if (client.j) {
                boolean supportsLatestApi = client.l;
                boolean pendingPurchasesEnabled = client.p;
                String libraryVersion = client.b;
                Bundle extraParams = new Bundle();
                // Each key below is added only when its source is set, so with the defaults above
                // the bundle holds the library version plus what the first SKU and the client
                // supply.
                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                int prorationMode = flowParams.f;
                if (prorationMode != 0) {
                    extraParams.putInt("prorationMode", prorationMode);
                }
                if (!TextUtils.isEmpty(flowParams.b)) {
                    extraParams.putString("accountId", flowParams.b);
                }
                if (!TextUtils.isEmpty(flowParams.e)) {
                    extraParams.putString("obfuscatedProfileId", flowParams.e);
                }
                if (flowParams.h) {
                    extraParams.putBoolean("vr", true);
                }
                if (!TextUtils.isEmpty(flowParams.c)) {
                    extraParams.putStringArrayList("skusToReplace",
                            new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                }
                if (!TextUtils.isEmpty(flowParams.d)) {
                    extraParams.putString("oldSkuPurchaseToken", flowParams.d);
                }
                if (supportsLatestApi && pendingPurchasesEnabled) {
                    extraParams.putBoolean("enablePendingPurchases", true);
                }
                // The token is read from the first SKU's details and sent only when non-empty.
                if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
                    extraParams.putString("skuDetailsToken", firstSku.b.optString("skuDetailsToken"));
                }
                if (!TextUtils.isEmpty(firstSku.c())) {
                    extraParams.putString("skuPackageName", firstSku.c());
                }
                if (!TextUtils.isEmpty(client.r)) {
                    extraParams.putString("accountName", client.r);
                }
                // SKUs after the first are sent by id under additionalSkus; a single-SKU list adds
                // nothing.
                if (details.size() > 1) {
                    ArrayList<String> additionalSkus = new ArrayList<>(details.size() - 1);
                    for (int i = 1; i < details.size(); i++) {
                        additionalSkus.add(details.get(i).a());
                    }
                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                }
                // client.l gives 9; otherwise flowParams.h picks 7 or 6, and since h is false here
                // the result is 6.
                int apiVersion = client.l ? 9 : flowParams.h ? 7 : 6;
                // 5000L is passed to client.c, and the get below also waits at most 5000 ms on the
                // returned future.
                future = client.c(new p(client, apiVersion, firstSku, skuType, flowParams, extraParams),
                        5000L, null);
            } else {
                future = replacesSku ? client.c(new o(client, flowParams, firstSku), 5000L, null)
                        : client.c(new r(client, firstSku, skuType), 5000L, null);
            }

            try {
                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = d.b.a.d.h.i.b_2.a(buyIntentBundle, "BillingClient");
                String debugMessage = d.b.a.d.h.i.b_2.g(buyIntentBundle, "BillingClient");
                // A non-zero code is logged and handed back as a g_2 built from the code and debug
                // message; no activity starts.
                if (responseCode != 0) {
                    d.b.a.d.h.i.b_2.h("BillingClient",
                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                    .append(responseCode).toString());
                    g_2.a resultBuilder = g_2.b();
                    resultBuilder.a = responseCode;
                    resultBuilder.b = debugMessage;
                    g_2 result = resultBuilder.a();
                    client.d_5.b.a.a(result, null);
                    return;
                }
                // ProxyBillingActivity gets the pending buy intent and client.s as
                // result_receiver, and is started from the PurchaseManager's activity.
                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                intent.putExtra("result_receiver", client.s);
                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                activity.startActivity(intent);
            } catch (TimeoutException | CancellationException e) {
                int messageCapacity = GeneratedOutlineSupport.lengthPlus(skuString, 68);
                d.b.a.d.h.i.b_2.h("BillingClient",
                        new StringBuilder(messageCapacity)
                                .append("Time out while launching billing flow: ; for sku: ").append(skuString)
                                .append("; try to reconnect").toString());
                client.b(x.m);
                return;
            } catch (Exception e) {
                int messageCapacity = GeneratedOutlineSupport.lengthPlus(skuString, 69);
                d.b.a.d.h.i.b_2.h("BillingClient",
                        new StringBuilder(messageCapacity)
                                .append("Exception while launching billing flow: ; for sku: ").append(skuString)
                                .append("; try to reconnect").toString());
                client.b(x.l);
                return;
            }
            g_2 okResult = x.k;
        }
    }

    public static void purchaseFromMessage(MainActivity activity, String data) {
        // Purchase prompts from a message are skipped once any alert flag is set, as
        // onSkuPurchased does. The first matching label wins, so label order decides which SKU is
        // offered.
        // A message that comes before the SKU details waits for them (SkuDetailsListener).
        if (activity.skuDetailsMap.isEmpty()) { activity.pendingMessage = data; return; }
        // Labels are matched with contains, so a label anywhere in the text counts. Only the
        // latest early message is kept, since each one overwrites pendingMessage.
        if (data != null && !AppHelper.hasAnyAlertFlag(activity.preferences)) {
            if (data.contains(AppConstants.fourPdaLabel)) activity.launchBillingFlow(AppConstants.pDaKey);
            else if (data.contains(AppConstants.vKKey)) activity.launchBillingFlow(AppConstants.pVkKey);

            else if (data.contains(AppConstants.proOneSkuAlt))
                activity.launchBillingFlow(AppConstants.proOneSkuAlt);
            else if (data.contains(AppConstants.proTwoSku))
                activity.launchBillingFlow(AppConstants.proTwoSku);
            else if (data.contains(AppConstants.proThreeSku))
                activity.launchBillingFlow(AppConstants.proThreeSku);
        }
    }

    /**
     * Connects to the Play Store install-referrer service and reports to an
     * InstallReferrerListener. Each path ends in exactly one onInstallReferrerSetupFinished call,
     * or in a successful bind that hands the listener to the new service connection.
     */
    public static void connectInstallReferrer(MainActivity activity) {
        final InstallReferrerClientImpl referrerClient = new InstallReferrerClientImpl(activity);
        final InstallReferrerListener listener =
                new InstallReferrerListener(activity, referrerClient);
        // Connect
        if (referrerClient.isReady()) {
            InstallReferrerCommons.logVerbose("InstallReferrerClient",
                    "Service connection is valid. No need to re-initialize.");
            listener.onInstallReferrerSetupFinished(0);
            return;
        }

        int state = referrerClient.clientState;
        if (state == 1) {
            InstallReferrerCommons.logWarn("InstallReferrerClient",
                    "Client is already in the process of connecting to the service.");
            listener.onInstallReferrerSetupFinished(3);
            return;
        }
        if (state == 3) {
            // If the client was already closed and reconnection is not possible, return an error
            InstallReferrerCommons.logWarn("InstallReferrerClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            listener.onInstallReferrerSetupFinished(3);
            return;
        }

        InstallReferrerCommons.logVerbose("InstallReferrerClient", "Starting install referrer service setup.");
        final Intent intent = new Intent(
                "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        intent.setComponent(new ComponentName(
                "com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        // Only the first resolved service is inspected, and it must belong to com.android.vending.
        List<ResolveInfo> intentServices =
                referrerClient.applicationContext.getPackageManager().queryIntentServices(
                        intent, 0);
        if (intentServices != null && !intentServices.isEmpty()) {
            ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                if (packageName == null || className == null
                        || !"com.android.vending".equals(packageName)) {
                    InstallReferrerCommons.logWarn("InstallReferrerClient",
                            "Play Store missing or incompatible. Version 8.3.73 or later required.");
                    // Each failure after the state checks sets clientState back to 0 before
                    // reporting.
                    referrerClient.clientState = 0;
                    listener.onInstallReferrerSetupFinished(2);
                } else {
                    boolean isPlayStoreCompatible = false;
                    try {
                        PackageInfo packageInfo =
                                referrerClient.applicationContext.getPackageManager().getPackageInfo(
                                        "com.android.vending", 128
                                );
                        // Only versionCode is compared; a missing package leaves
                        // isPlayStoreCompatible false through the catch.
                        if (packageInfo.versionCode >= 80837300) {
                            isPlayStoreCompatible = true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // pass
                    }
                    if (isPlayStoreCompatible) {
                        // The bind uses a copy of the explicit intent built above, and the
                        // connection is stored on the client before binding.
                        Intent serviceIntent = new Intent(intent);
                        referrerClient.serviceConnection = referrerClient.new InstallReferrerServiceConnection(listener, null);
                        if (referrerClient.applicationContext.bindService(serviceIntent, referrerClient.serviceConnection, 1)) {
                            InstallReferrerCommons.logVerbose("InstallReferrerClient",
                                    "Service was bonded successfully.");
                        } else {
                            InstallReferrerCommons.logWarn("InstallReferrerClient",
                                    "Connection to service is blocked.");
                            referrerClient.clientState = 0;
                            listener.onInstallReferrerSetupFinished(1);
                        }

                    } else {
                        InstallReferrerCommons.logWarn("InstallReferrerClient",
                                "Play Store missing or incompatible. Version 8.3.73 or later required.");

                        referrerClient.clientState = 0;
                        listener.onInstallReferrerSetupFinished(2);
                    }
                }
                return;
            }
        }
        // Install Referrer service is unavailable on the device.
        referrerClient.clientState = 0;
        InstallReferrerCommons.logVerbose("InstallReferrerClient",
                "Install Referrer service unavailable on device.");

        listener.onInstallReferrerSetupFinished(2);
    }

    /**
     * When any alert flag is set, hides the pro entry and replaces the drawer header title with
     * the pro string. With no flag it changes nothing, and it never shows the entry again.
     */
    public final void updateProMenu() {
        if (AppHelper.hasAnyAlertFlag(preferences)) {
            navigationView.getMenu().findItem(R.id.nav_pro).setVisible(false);

            // The header is taken as child 0 of navigationView.i.d_5, and R.id.title must be
            // inside it.
            View headerView = navigationView.i.d_5.getChildAt(0);
            TextView navUsername = headerView.findViewById(R.id.title);
            String title = getString(R.string.pro);
            navUsername.setText(title);
            navUsername.setMovementMethod(LinkMovementMethod.getInstance());

            // Consume long clicks on the header title
            navUsername.setOnLongClickListener(view -> true);
        }
    }

    public final void showUpdateSnackbar() {
        // Needs the update manager and a live activity; the snackbar stays until acted on, and its
        // action calls completeUpdate to install the downloaded update.
        if (appUpdateManager != null && !isFinishing()) {

            // AppUpdate info
            Snackbar snackbar = Snackbar.make(
                    drawerLayout,
                    getString(R.string.snackbarUpdDownloaded),
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(R.string.snackbarUpdRestart), view -> appUpdateManager.completeUpdate());

            // Set color after snackbar is made
            int color = getResources().getColor(R.color.colorAccentVariant);
            // The action color is set on the action view of the snackbar's content layout, child 0
            // of snackbar.view, after make has built it.
            SnackbarContentLayout content =
                    (SnackbarContentLayout) snackbar.view.getChildAt(0);
            content.getActionView().setTextColor(color);

            snackbar.show();
        }
    }

    /**
     * Sets a one-hour minimum fetch interval, loads local defaults, activates and fetches, then
     * shows the update progress dialog when showUpdLoadDialogKey is true.
     */
    public final void checkRemoteConfigUpdate() {

        //    REMOTE CONFIG UPDATES
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings remoteConfigSettings = settingsBuilder.build();
        // Apply the config settings in the background
        SetConfigSettingsCall settingsTask =
                new SetConfigSettingsCall(remoteConfig, remoteConfigSettings);
        // The settings are applied on remoteConfig's executor and not awaited.
        Tasks.call(remoteConfig.executor, settingsTask);

        // Load defaults from local resources (remote_config_defaults.xml)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // activate applies only values fetched earlier; the fetch started next is not active until
        // a later activate, so the flag read below does not reflect it.
        remoteConfig.activate();
        remoteConfig.fetch();

        if (remoteConfig.getBoolean(AppConstants.showUpdLoadDialogKey)) {
            if (isFinishing()) {
                return;
            }

            // Builds the dialog whose progressTextView onInstallStateChanged updates; each call
            // makes a new dialog and overwrites both fields.
            progressDialog = new Dialog(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_app_update, null);
            progressTextView = view.findViewById(R.id.progressText);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // requestWindowFeature must come before setContentView, or Android throws.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(view);
            progressDialog.show();
        }
    }

    /**
     * Asks for the call-screening role through RoleManager; the result returns in onActivityResult
     * as request 102. A null manager or any exception ends quietly with no request.
     */
    public void requestCallScreeningRole() {
        try {
            RoleManager roleManager = (RoleManager) getSystemService(AppConstants.roleKey);
            if (roleManager == null) {
                return;
            }

            // Start the role request flow
            Intent intent = roleManager.createRequestRoleIntent(AppConstants.callScreeningRole);
            startActivityForResult(intent, 102);
        } catch (Exception ignored) {
        }
    }

}
