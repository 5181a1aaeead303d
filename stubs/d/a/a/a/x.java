// Replacement of Play Billing Library's BillingResults constants (d.a.a.a.x).
package d.a.a.a;

public final class x {
    public static final g_2 b = y(-2, "Client does not support the feature.");
    public static final g_2 c = y(3, "Billing service unavailable on device.");
    public static final g_2 d_5 = y(5, "Client is already in the process of connecting to billing service.");
    public static final g_2 g = y(5, "SKU type can't be empty.");
    public static final g_2 h = y(-2, "Client does not support extra params.");
    public static final g_2 i = y(5, "Invalid purchase token.");
    public static final g_2 j = y(6, "An internal error occurred.");
    public static final g_2 k = y(0, "");
    public static final g_2 l = y(-1, "Service connection is disconnected.");
    public static final g_2 m = y(-3, "Timeout communicating with service.");
    public static final g_2 n = y(-2, "Client does not support subscriptions.");
    public static final g_2 o = y(-2, "Client does not support subscriptions update.");

    private static g_2 y(int code, String message) {
        g_2.a builder = g_2.b();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
