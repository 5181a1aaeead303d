/*
 * Failure callback that does nothing: the constructor ignores its MainActivity argument and
 * onFailure has an empty body, so a failure reported here has no effect.
 */
package app.briradex.ui;

import com.jalvofen.apps.briradex.MainActivity;

import com.google.android.gms.tasks.OnFailureListener;

public class MainFailureListener implements OnFailureListener {
    public MainFailureListener(MainActivity activity) {

    }

    @Override
    public void onFailure(Exception e) {

    }
}
