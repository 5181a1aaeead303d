// Replacement of Firebase Remote Config (the setConfigSettingsAsync body of FirebaseRemoteConfig).
package d.b.c.c0;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {
    private final f_2 remoteConfig;
    private final k_2 settings;

    public e_2(f_2 remoteConfig, k_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.setConfigSettings(settings);
        return null;
    }
}
