// Replacement of Play Billing Library's ConsumeResponseListener (d.a.a.a.i_2).
package d.a.a.a;

public interface i_2 {
    /** onConsumeResponse; the app's listeners leave it empty. */
    default void a(g_2 billingResult, String purchaseToken) {
    }
}
