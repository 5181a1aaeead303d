// Replacement of Play Core in-app review (com.google.android.play.core.review.zzf, the requestReviewFlow call).
package d.b.a.f.a.h;

import d.b.a.f.a.j.n;

/**
 * Asks the store's review service for a ReviewInfo. The local stand-in has no review dialog to show,
 * so the ReviewInfo carries no confirmation intent.
 */
public class e_2 implements Runnable {
    private final g_2 service;
    private final n<com.google.android.play.core.review.ReviewInfo> result;

    public e_2(g_2 service, n<com.google.android.play.core.review.ReviewInfo> result,
               n<com.google.android.play.core.review.ReviewInfo> callbackResult) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        g_2.c.a(4, "requestInAppReview (%s) answered", new Object[]{service.b});
        result.trySetResult(new a(null));
    }
}
