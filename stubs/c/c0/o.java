// Replacement of AndroidX WorkManager's PeriodicWorkRequest (c.c0.o) with its Builder.
package c.c0;

import androidx.work.ListenableWorker;

import java.util.concurrent.TimeUnit;

public class o {
    public final Class<? extends ListenableWorker> workerClass;
    public final long intervalMillis;

    o(Class<? extends ListenableWorker> workerClass, long intervalMillis) {
        this.workerClass = workerClass;
        this.intervalMillis = intervalMillis;
    }

    /** PeriodicWorkRequest.Builder */
    public static final class a {
        private final Class<? extends ListenableWorker> workerClass;
        private final long intervalMillis;

        public a(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
            this.workerClass = workerClass;
            this.intervalMillis = unit.toMillis(repeatInterval);
        }

        /** build */
        public o a() {
            return new o(workerClass, intervalMillis);
        }
    }
}
