// Replacement of Firebase Auth (com.google.firebase.auth.FirebaseAuth), with a local anonymous user kept in prefs.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.api.internal.AuthApiClient;
import com.google.firebase.auth.internal.FirebaseUserImpl;

public class FirebaseAuth {
    private static final String PREFS = "com.google.firebase.auth.local";
    private static final String UID = "uid";

    private final SharedPreferences prefs;

    /** The app. */
    public final FirebaseApp app;
    /** The client of the auth service. */
    public final AuthApiClient apiClient;
    /** The signed-in user, or null. */
    public FirebaseUser currentUser;
    /** The tenant id. */
    public String tenantId;

    public FirebaseAuth(FirebaseApp app) {
        this.app = app;
        apiClient = new AuthApiClient();
        prefs = app.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(UID, null);
        currentUser = uid == null ? null : new FirebaseUserImpl(uid, true);
    }

    public static FirebaseAuth getInstance() {
        return FirebaseApp.getInstance().componentRuntime.get(FirebaseAuth.class);
    }

    /** The sign-in callback: the signed-in user becomes the current one. */
    public class SignInCallback {
        public void onSignedIn(FirebaseUserImpl user) {
            synchronized (FirebaseAuth.this) {
                currentUser = user;
                prefs.edit().putString(UID, user.uid).apply();
            }
        }
    }
}
