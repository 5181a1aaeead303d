// Replacement of Play Core in-app review (com.google.android.play.core.review.zza, the ReviewInfo implementation).
package d.b.a.f.a.h;

import android.app.PendingIntent;

public class a extends com.google.android.play.core.review.ReviewInfo {
    /** The intent of the store's review dialog, or null when there is none to show. */
    public final PendingIntent c;

    public a(PendingIntent confirmationIntent) {
        this.c = confirmationIntent;
    }
}
