// Replacement of Google Play services security (com.google.android.gms.security.ProviderInstaller).
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public final class ProviderInstaller {
    /** The stand-in's security provider is the platform's own, already in place. */
    public static void installIfNeeded(Context context) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
    }
}
