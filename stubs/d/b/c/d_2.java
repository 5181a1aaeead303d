// Replacement of Firebase App (com.google.firebase.FirebaseApp).
package d.b.c;

import android.app.ActivityThread;
import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import d.b.c.n.ComponentRuntime;

import java.util.Arrays;

/** The default app of the running application; its components are made on first use. */
public class d_2 {
    private static d_2 defaultApp;

    public final Context b;
    /** The component container. */
    public final ComponentRuntime d_5;

    private d_2(Context context) {
        b = context;
        d_5 = new ComponentRuntime(Arrays.asList(
                d.b.c.n.d_2.a(d.b.c.r.a.class).c(r -> new d.b.c.r.c.f_2(
                        new d.b.a.d.e.n.c_2<>(context), null)).b(),
                d.b.c.n.d_2.a(FirebaseFirestore.class).c(r -> new FirebaseFirestore(context)).b(),
                d.b.c.n.d_2.a(FirebaseAuth.class).c(r -> new FirebaseAuth(this)).b(),
                d.b.c.n.d_2.a(d.b.c.c0.f_2.class).c(r -> new d.b.c.c0.f_2(context)).b()));
    }

    /** getInstance(): the app of the running application (a new application gets a new app). */
    public static synchronized d_2 c() {
        Context application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        if (defaultApp == null || defaultApp.b != application) {
            defaultApp = new d_2(application);
        }
        return defaultApp;
    }

    /** checkNotDeleted(): the default app is never deleted. */
    public void a() {
    }
}
