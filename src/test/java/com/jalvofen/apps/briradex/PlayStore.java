/*
 * Lets the app's billing client find a store during start-up. It installs a package under the
 * store's name, gives it a service that answers the billing bind action, and has the shadow
 * application answer a bind for that intent with the binder of an InAppBillingService built by
 * Robolectric.
 */
package com.jalvofen.apps.briradex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.android.vending.billing.InAppBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The host's part: the device's Play Store app (com.android.vending) with its billing service. */
public final class PlayStore {
    /**
     * Tests call this before building MainActivity. The PackageInfo goes in before the service, so
     * the service has a package to belong to. The binder is registered for the bind intent built
     * here, which names both the package and the component.
     */
    public static void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String action = "com.android.vending.billing.InAppBillingService.BIND";
        ComponentName service = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(store);
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter(action));
        Intent bind = new Intent(action).setPackage(service.getPackageName()).setComponent(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service,
                Robolectric.setupService(InAppBillingService.class).onBind(bind));
    }
}
