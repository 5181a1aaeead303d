// Replacement of Play Billing Library's BillingResult (d.a.a.a.g_2) with its Builder.
package d.a.a.a;

public final class g_2 {
    public int a;
    public String b = "";

    /** getResponseCode */
    public int a() {
        return a;
    }

    /** newBuilder */
    public static a b() {
        return new a();
    }

    public static final class a {
        public int a;
        public String b = "";

        /** build */
        public g_2 a() {
            g_2 result = new g_2();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
