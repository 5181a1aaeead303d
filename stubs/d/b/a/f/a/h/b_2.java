// Replacement of Play Core in-app review (com.google.android.play.core.review.zzc, the receiver of the review flow's end).
package d.b.a.f.a.h;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import d.b.a.f.a.j.n;

public class b_2 extends ResultReceiver {
    private final n<Void> flow;

    public b_2(Handler handler, n<Void> flow) {
        super(handler);
        this.flow = flow;
    }

    /** The flow is over, whatever the user did. */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        flow.trySetResult(null);
    }
}
