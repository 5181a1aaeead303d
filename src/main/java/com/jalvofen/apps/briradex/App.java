package com.jalvofen.apps.briradex;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.room.Room;

import com.jalvofen.apps.briradex.room.AppDatabase;

import app.config.AppConstants;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;

import java.security.Security;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.conscrypt.Conscrypt;

public class App extends Application {

    public static volatile Context appContext;
    public static volatile Handler mainHandler;
    public static App instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // When this check returns true, onCreate stops before super.onCreate(), so appContext,
        // instance, database and mainHandler all stay null in that process.
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) return;
        super.onCreate();

        FlowManager.init(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        appContext = getApplicationContext();
        instance = this;
        database = Room.databaseBuilder(this, AppDatabase.class, AppConstants.databaseName).build();
        // This handler is bound to the main looper, so any work posted through it runs on the UI
        // thread.
        mainHandler = new Handler(appContext.getMainLooper());

        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {}

        // Below Lollipop, Conscrypt is inserted at position 1 so it is preferred over the platform
        // security providers.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) Security.insertProviderAt(Conscrypt.newProvider(), 1);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        FlowManager.destroy();
    }

    public AppDatabase database;
}
