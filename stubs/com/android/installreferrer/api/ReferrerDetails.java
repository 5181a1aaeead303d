// Replacement of Play Install Referrer's ReferrerDetails (com.android.installreferrer.api.ReferrerDetails).
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
    /** the store's answer: install_referrer and its click/install times */
    public final Bundle originalBundle;

    public ReferrerDetails(Bundle bundle) {
        originalBundle = bundle;
    }
}
