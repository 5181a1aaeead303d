// Replacement of Firebase App (com.google.firebase.FirebaseApp).
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;

/** The default app of the running application; its components are made on first use. */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final Context applicationContext;
    /** The component container. */
    public final ComponentRuntime componentRuntime;

    private FirebaseApp(Context context) {
        applicationContext = context;
        componentRuntime = new ComponentRuntime(Arrays.asList(
                Component.builder(FirebaseDynamicLinks.class).factory(r -> new FirebaseDynamicLinksImpl(
                        new GoogleApi<>(context), null)).build(),
                Component.builder(FirebaseFirestore.class).factory(r -> new FirebaseFirestore(context)).build(),
                Component.builder(FirebaseAuth.class).factory(r -> new FirebaseAuth(this)).build(),
                Component.builder(FirebaseRemoteConfig.class).factory(r -> new FirebaseRemoteConfig(context)).build()));
    }

    /** The app of the running application (a new application gets a new app). */
    public static synchronized FirebaseApp getInstance() {
        Context application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        if (defaultApp == null || defaultApp.applicationContext != application) {
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    /** The default app is never deleted. */
    public void checkNotDeleted() {
    }
}
