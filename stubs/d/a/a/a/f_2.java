// Replacement of Play Billing Library's BillingFlowParams (d.a.a.a.f_2).
package d.a.a.a;

import java.util.ArrayList;

public final class f_2 {
    public String a;
    /** accountId */
    public String b;
    /** oldSku */
    public String c;
    /** oldSkuPurchaseToken */
    public String d;
    /** obfuscatedProfileId */
    public String e;
    /** replaceSkusProrationMode */
    public int f;
    public ArrayList<l> g;
    /** vrPurchaseFlow */
    public boolean h;

    public f_2(Object unused) {
    }
}
