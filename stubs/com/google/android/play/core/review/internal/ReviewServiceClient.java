// Replacement of Play Core in-app review (com.google.android.play.core.review.internal.zzi, the client of the store's review service).
package com.google.android.play.core.review.internal;

import android.content.Context;
import android.util.Log;

public class ReviewServiceClient {
    /** The logger. */
    public static final Logger LOGGER = new Logger();

    /** The connection to the store's review service. */
    public final Connection connection = new Connection();
    /** The package name of the app. */
    public final String packageName;

    public ReviewServiceClient(Context context) {
        this.packageName = context.getPackageName();
    }

    public static final class Logger {
        public void log(int priority, String format, Object[] args) {
            Log.println(priority, "PlayCore", String.format(format, args));
        }
    }

    /** The service connection: the local stand-in of the store is always bound. */
    public static final class Connection {
        /** Runs a request once the service is bound. */
        public void runWhenBound(Runnable request) {
            request.run();
        }
    }
}
