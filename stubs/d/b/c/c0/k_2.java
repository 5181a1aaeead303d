// Replacement of Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings).
package d.b.c.c0;

public class k_2 {
    public final long minimumFetchIntervalInSeconds;

    private k_2(b_2 builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    /** FirebaseRemoteConfigSettings.Builder. */
    public static class b_2 {
        private long minimumFetchIntervalInSeconds = 43200L;

        public b_2() {
        }

        /** setMinimumFetchIntervalInSeconds(long). */
        public b_2 b(long seconds) {
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        /** build(). */
        public k_2 a() {
            return new k_2(this);
        }
    }
}
