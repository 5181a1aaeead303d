package app.briradex.ui;

import com.google.firebase.auth.FirebaseAuth;
import com.jalvofen.apps.briradex.MainActivity;

import d.b.a.d.m.c_2;
import d.b.a.d.m.h_2;

public class AuthTaskListener implements c_2<Object> {
    public final FirebaseAuth auth;

    public AuthTaskListener(MainActivity activity,
                            FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public void a(h_2<Object> task) {
        // Reads auth.f only when task.k() is true. Otherwise the callback does nothing.
        if (task.k()) {
            d.b.c.m.o user = auth.f;
        }
    }
}
