// Replacement of gRPC ServiceConfigUtil.LbConfig (io.grpc.internal.ServiceConfigUtil.LbConfig).
package io.grpc.internal;

import java.util.Map;

public final class ServiceConfigUtil {
    public static final class LbConfig {
        /**
         * Discards both arguments, which gRPC's LbConfig stores.
         */
        public LbConfig(String policyName, Map<String, ?> rawConfigValue) {
        }
    }
}
