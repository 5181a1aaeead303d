// Replacement of Play Core in-app review (com.google.android.play.core.review.ReviewInfo).
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
