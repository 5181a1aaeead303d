// Replacement of Firebase Dynamic Links (com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl's getDynamicLink call).
package com.google.firebase.dynamiclinks.internal;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/** Asks the dynamic-links service to resolve the launch data; the local stand-in knows no links. */
public class GetDynamicLinkCall extends TaskApiCall<PendingDynamicLinkData> {
    public GetDynamicLinkCall(AnalyticsConnector analytics, String dynamicLink) {
    }

    @Override
    public void doExecute(Context context, TaskImpl<PendingDynamicLinkData> result) {
        result.setResult(null);
    }
}
