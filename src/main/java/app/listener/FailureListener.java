package app.listener;

import com.jalvofen.apps.briradex.s.CS;

import com.google.android.gms.tasks.OnFailureListener;

public class FailureListener implements OnFailureListener {

    /**
     * The service is accepted but not stored, so it is never notified.
     */
    public FailureListener(CS service){
    }

    // failures are ignored
    @Override
    public void onFailure(Exception e) {

    }
}
