// Replacement of Firebase Auth (com.google.firebase.auth.api.internal.zzvc, the anonymous sign-in request).
package com.google.firebase.auth.api.internal;

import com.google.firebase.auth.internal.FirebaseUserImpl;

import java.util.UUID;

public class SignInAnonymouslyRequest extends AuthApiRequest {
    public SignInAnonymouslyRequest(String tenantId) {
    }

    /** A new anonymous user. */
    @Override
    FirebaseUserImpl execute() {
        FirebaseUserImpl user = new FirebaseUserImpl(UUID.randomUUID().toString().replace("-", ""), true);
        user.newUser = true;
        return user;
    }
}
