// Replacement of Play Core in-app review (com.google.android.play.core.review.zzc, the receiver of the review flow's end).
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewFlowResultReceiver extends ResultReceiver {
    private final TaskCompletionSource<Void> flow;

    public ReviewFlowResultReceiver(Handler handler, TaskCompletionSource<Void> flow) {
        super(handler);
        this.flow = flow;
    }

    /** The flow is over, whatever the user did. */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        flow.trySetResult(null);
    }
}
