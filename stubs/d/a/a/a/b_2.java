// Replacement of Play Billing Library's AcknowledgePurchaseResponseListener (d.a.a.a.b_2).
package d.a.a.a;

public interface b_2 {
    /** onAcknowledgePurchaseResponse; the app's listeners leave it empty. */
    default void a(g_2 billingResult) {
    }
}
