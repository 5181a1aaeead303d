// Replacement of Play Core in-app review (com.google.android.play.core.review.zza, the ReviewInfo implementation).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfoImpl extends ReviewInfo {
    /** The intent of the store's review dialog, or null when there is none to show. */
    public final PendingIntent confirmationIntent;

    public ReviewInfoImpl(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }
}
