// Replacement of gRPC ServiceConfigUtil.LbConfig (io.grpc.internal.ServiceConfigUtil.LbConfig).
package g.b.j1;

import java.util.Map;

public final class u2 {
    public final String policyName;
    public final Map<String, ?> rawConfigValue;

    public u2(String policyName, Map<String, ?> rawConfigValue) {
        this.policyName = policyName;
        this.rawConfigValue = rawConfigValue;
    }
}
