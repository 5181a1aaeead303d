package app.listener;

import com.jalvofen.apps.briradex.s.CS;

import com.google.android.gms.tasks.OnSuccessListener;

public class SuccessListener implements OnSuccessListener {

    /**
     * The service is accepted but not stored, so it is never called.
     */
    public SuccessListener(CS service){
    }

    // the result is not used
    @Override
    public void onSuccess(Object result) {
    }
}
