// Replacement of Play Core in-app review (com.google.android.play.core.review.internal.zzi, the client of the store's review service).
package d.b.a.f.a.h;

import android.content.Context;
import android.util.Log;

public class g_2 {
    /** The logger. */
    public static final Logger c = new Logger();

    /** The connection to the store's review service. */
    public final Connection a = new Connection();
    /** The package name of the app. */
    public final String b;

    public g_2(Context context) {
        this.b = context.getPackageName();
    }

    public static final class Logger {
        public void a(int priority, String format, Object[] args) {
            Log.println(priority, "PlayCore", String.format(format, args));
        }
    }

    /** The service connection: the local stand-in of the store is always bound. */
    public static final class Connection {
        /** Runs a request once the service is bound. */
        public void b(Runnable request) {
            request.run();
        }
    }
}
