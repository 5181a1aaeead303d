package app.briradex.ui;

import com.jalvofen.apps.briradex.MainActivity;

import d.b.a.d.m.d_2;

public class MainFailureListener implements d_2 {
    public MainFailureListener(MainActivity activity) {

    }

    /**
     * Returns without rethrowing, so the exception goes no further.
     */
    @Override
    public void c(Exception e) {

    }
}
