package app.listener;

import com.jalvofen.apps.briradex.s.CS;

import d.b.a.d.m.d_2;

public class FailureListener implements d_2 {

    /**
     * The callback is accepted but not stored, so it is never notified.
     */
    public FailureListener(CS cb){
    }

    // failures are ignored
    @Override
    public void c(Exception e) {

    }
}
