// Replacement of gRPC ServiceConfigUtil.LbConfig (io.grpc.internal.ServiceConfigUtil.LbConfig).
package g.b.j1;

import java.util.Map;

public final class u2 {
    public u2(String policyName, Map<String, ?> rawConfigValue) {
    }
}
