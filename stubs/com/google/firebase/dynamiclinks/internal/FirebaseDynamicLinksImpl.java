// Replacement of Firebase Dynamic Links (com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl).
package com.google.firebase.dynamiclinks.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

/**
 * There are no getDynamicLink methods here, unlike the library's FirebaseDynamicLinks.
 */
public class FirebaseDynamicLinksImpl extends FirebaseDynamicLinks {
    /** The client of the dynamic-links service. */
    public final GoogleApi<Api.ApiOptions.NoOptions> googleApi;
    /** Analytics, when present. */
    public final AnalyticsConnector analytics;

    public FirebaseDynamicLinksImpl(GoogleApi<Api.ApiOptions.NoOptions> api, AnalyticsConnector analytics) {
        this.googleApi = api;
        this.analytics = analytics;
    }
}
