// Replacement of Play Billing Library's AcknowledgePurchaseParams (d.a.a.a.a).
package d.a.a.a;

public final class a {
    /** purchaseToken */
    public String a;

    public a(Object unused) {
    }
}
