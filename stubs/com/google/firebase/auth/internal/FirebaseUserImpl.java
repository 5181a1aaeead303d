// Replacement of Firebase Auth (com.google.firebase.auth.internal.zzx, the FirebaseUser implementation).
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class FirebaseUserImpl extends FirebaseUser {
    /** The user id. */
    public final String uid;
    private final boolean anonymous;
    /** Whether the last sign-in made this user. */
    public boolean newUser;

    public FirebaseUserImpl(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }
}
