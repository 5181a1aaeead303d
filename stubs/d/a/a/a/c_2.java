// Replacement of Play Billing Library's BillingClient (d.a.a.a.c_2).
package d.a.a.a;

public abstract class c_2 {
    /** isReady */
    public abstract boolean a();
}
