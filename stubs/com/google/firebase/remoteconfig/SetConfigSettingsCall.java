// Replacement of Firebase Remote Config (the setConfigSettingsAsync body of FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class SetConfigSettingsCall implements Callable<Void> {
    private final FirebaseRemoteConfig remoteConfig;
    private final FirebaseRemoteConfigSettings settings;

    public SetConfigSettingsCall(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // The settings stay in memory only, while the library persists them with its fetch
        // metadata.
        remoteConfig.setConfigSettings(settings);
        return null;
    }
}
