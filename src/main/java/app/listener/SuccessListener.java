package app.listener;

import com.jalvofen.apps.briradex.s.CS;

import d.b.a.d.m.e_2;

public class SuccessListener implements e_2 {

    /**
     * The callback is accepted but not stored, so it is never called.
     */
    public SuccessListener(CS cb){
    }

    // the result is not used
    @Override
    public void b(Object flt) {
    }
}
