// Replacement of Play Core in-app review (com.google.android.play.core.review.zzd, the ReviewManager implementation).
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.internal.ReviewServiceClient;

public class ReviewManagerImpl {
    /** The review service. */
    public final ReviewServiceClient service;
    /** The handler of flow results. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManagerImpl(ReviewServiceClient service) {
        this.service = service;
    }
}
