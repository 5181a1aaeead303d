// Replacement of Firebase Auth (com.google.firebase.auth.internal.zzr, the AuthResult implementation).
package com.google.firebase.auth.internal;

public class AuthResultImpl {
    public AuthResultImpl(FirebaseUserImpl user) {
    }
}
