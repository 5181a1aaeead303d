// Replacement of Firebase Auth (com.google.firebase.auth.FirebaseAuth), with a local anonymous user kept in prefs.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import d.b.c.m.d0.c0;

public class FirebaseAuth {
    private static final String PREFS = "com.google.firebase.auth.local";
    private static final String UID = "uid";

    private final SharedPreferences prefs;

    /** The app. */
    public final d.b.c.d_2 a_5;
    /** The client of the auth service. */
    public final d.b.c.m.c0.a.g_2 e;
    /** The signed-in user, or null. */
    public d.b.c.m.o f;
    /** The tenant id. */
    public String h;

    public FirebaseAuth(d.b.c.d_2 app) {
        a_5 = app;
        e = new d.b.c.m.c0.a.g_2();
        prefs = app.b.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(UID, null);
        f = uid == null ? null : new c0(uid, true);
    }

    /** getInstance(). */
    public static FirebaseAuth getInstance() {
        return d.b.c.d_2.c().d_5.a(FirebaseAuth.class);
    }

    /** The sign-in callback: the signed-in user becomes the current one. */
    public class c_2 {
        public void a(c0 user) {
            synchronized (FirebaseAuth.this) {
                f = user;
                prefs.edit().putString(UID, user.a).apply();
            }
        }
    }
}
