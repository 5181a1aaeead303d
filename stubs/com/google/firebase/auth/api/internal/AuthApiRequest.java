// Replacement of Firebase Auth (com.google.firebase.auth.api.internal.zzvr, a request to the auth service).
package com.google.firebase.auth.api.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.FirebaseUserImpl;

public abstract class AuthApiRequest {
    public FirebaseAuth.SignInCallback callback;

    /** The app the request is made for. */
    public AuthApiRequest setApp(FirebaseApp app) {
        return this;
    }

    /** The callback told of the signed-in user. */
    public AuthApiRequest setCallback(FirebaseAuth.SignInCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Carries the request out at the local auth service and returns the signed-in user. */
    abstract FirebaseUserImpl execute();
}
