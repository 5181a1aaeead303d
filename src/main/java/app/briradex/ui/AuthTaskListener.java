/*
 * Completion callback for a Firebase task. The constructor keeps only the FirebaseAuth instance
 * and does not store the MainActivity argument. onComplete checks for success before reading the
 * current user from that instance.
 */
package app.briradex.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jalvofen.apps.briradex.MainActivity;

public class AuthTaskListener implements OnCompleteListener<Object> {
    public final FirebaseAuth auth;

    public AuthTaskListener(MainActivity activity,
                            FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public void onComplete(Task<Object> task) {
        // Reads auth.currentUser only when the task succeeded. Otherwise the callback does nothing.
        if (task.isSuccessful()) {
            FirebaseUser user = auth.currentUser;
        }
    }
}
