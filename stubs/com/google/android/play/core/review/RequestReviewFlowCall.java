// Replacement of Play Core in-app review (com.google.android.play.core.review.zzf, the requestReviewFlow call).
package com.google.android.play.core.review;

import com.google.android.play.core.review.internal.ReviewServiceClient;
import com.google.android.play.core.tasks.TaskCompletionSource;

/**
 * Asks the store's review service for a ReviewInfo. The local stand-in has no review dialog to show,
 * so the ReviewInfo carries no confirmation intent.
 */
public class RequestReviewFlowCall implements Runnable {
    private final ReviewServiceClient service;
    private final TaskCompletionSource<ReviewInfo> result;

    public RequestReviewFlowCall(ReviewServiceClient service, TaskCompletionSource<ReviewInfo> result,
                                 TaskCompletionSource<ReviewInfo> callbackResult) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        ReviewServiceClient.LOGGER.log(4, "requestInAppReview (%s) answered", new Object[]{service.packageName});
        result.trySetResult(new ReviewInfoImpl(null));
    }
}
