// Replacement of Firebase Auth (com.google.firebase.auth.FirebaseUser).
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract boolean isAnonymous();
}
