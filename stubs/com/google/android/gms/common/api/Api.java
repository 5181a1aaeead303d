// Replacement of Google Play services base (com.google.android.gms.common.api.Api).
package com.google.android.gms.common.api;

public final class Api {

    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
        }
    }
}
