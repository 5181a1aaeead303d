// Replacement of Play Billing Library's ConsumeParams (d.a.a.a.h_2).
package d.a.a.a;

public final class h_2 {
    /** purchaseToken */
    public String a;

    public h_2(Object unused) {
    }
}
