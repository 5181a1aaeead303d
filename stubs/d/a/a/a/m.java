// Replacement of Play Billing Library's SkuDetailsResponseListener (d.a.a.a.m).
package d.a.a.a;

import java.util.List;

public interface m {
    /** onSkuDetailsResponse */
    void a(g_2 billingResult, List<l> skuDetailsList);
}
