/*
 * Drives in-app billing: it connects the client, syncs owned purchases into the app's alert flags,
 * loads product details for the configured SKUs and finishes new purchases. The constructor
 * creates the client with a purchases-updated callback and connects. A successful connection
 * queries owned inapp purchases, rewrites the flags, then calls queryAvailablePurchases, whose
 * result goes to SkuDetailsListener. New purchases are consumed when the SKU's first
 * underscore-separated part is "nc" and acknowledged otherwise, both only after verifyPurchase
 * checks the RSA signature against LicenseKeys.publicKey.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.jalvofen.apps.briradex.MainActivity;

import app.briradex.ui.AppHelper;

import d.a.a.a.a;
import d.a.a.a.a0;
import d.a.a.a.b0;
import d.a.a.a.b_2;
import d.a.a.a.c0;
import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.a.a.a.e0;
import d.a.a.a.e_2;
import d.a.a.a.g0;
import d.a.a.a.g_2;
import d.a.a.a.h0;
import d.a.a.a.h_2;
import d.a.a.a.i0;
import d.a.a.a.i_2;
import d.a.a.a.j_2;
import d.a.a.a.k_2;
import d.a.a.a.m0;
import d.a.a.a.q;
import d.a.a.a.x;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PurchaseManager {
    /**
     * Declared as c_2 but cast to d_2 wherever its state or async helpers are used; the
     * constructor assigns a d_2.
     */
    public c_2 billingClient;
    public Context context;
    /**
     * Product ids whose details are requested after each successful connection; copied into a new
     * list before each query.
     */
    public List<String> skus;
    public String tag = PurchaseManager.class.getSimpleName();

    public PurchaseListener listener;

    public PurchaseManager(Context context, PurchaseListener listener, List<String> skus) {
        this.context = context;
        this.listener = listener;
        this.skus = skus;


        // Runs on each purchases update. Code 0 with a list handles every purchase, code 1 is
        // ignored, code -1 reconnects, and any other code is dropped.
        k_2 purchasesUpdatedListener = (billingResult, purchases) -> {
            int responseCode = billingResult.a();

            if (responseCode == 0 && purchases != null)
            {
                // Process the purchase

                for (j_2 purchase: purchases) {

                    // A SKU with no underscore yields one part and is acknowledged. For example,
                    // "pro" gives ["pro"], while "nc_coins" gives "nc" first and is consumed.
                    String[] sku_parts = purchase.b().split("_");

                    if (sku_parts[0].equals("nc")) {
                        // consume the purchase right now
                        consumePurchase(purchase);
                    }
                    else {
                        acknowledgePurchase(purchase);
                    }
                }
            }
            else if (responseCode == 1)
            {
                // no action for this response code
            }
            else if (responseCode == -1)
            {
                connectBillingService();
            }
        };

        // Connection starts at once unless the new client already reports a.
        billingClient = new d_2(true, context, purchasesUpdatedListener);

        if(!billingClient.a())
            connectBillingService();
    }

    /**
     * Finishes a consumable purchase. Pending purchases and ones failing signature verification
     * are skipped without notice. Otherwise a consume request is queued with the purchase token,
     * and the listener is told of the purchase whether or not the request could be sent.
     */
    public void consumePurchase(j_2 purchase) {
        // raw state 4 is pending, everything else counts as purchased (1)
        int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        if(purchaseState==1) {
            if(verifyPurchase(purchase)) {

                String purchaseToken = purchase.a();

                // The exception leaves the caller, so inside the update callback the remaining
                // purchases of that batch are not processed.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                // Creating a consume event
                h_2 consumeParams = new h_2(null);
                consumeParams.a = purchaseToken;

                // Empty listener: the outcome of the consume is not inspected here.
                i_2 consumeResponseListener = new i_2() {};

                // Consume the purchase async
                d_2 client = (d_2) billingClient;
                if (!client.a()) {
                    // not connected: the result is dropped
                    g_2 billingResult = x.l;
                } else if (client.c(new h0(client, consumeParams, consumeResponseListener), 30000L,
                        new g0(consumeResponseListener, consumeParams)) == null) {
                    // When the async helper returns null, client.e() is called and its return
                    // value ignored.
                    client.e();
                }

                // The success callback runs right after queuing, before the consume outcome is
                // known.
                if(listener!=null) {
                    MainActivity main = (MainActivity) listener;
                    main.onSkuPurchased(purchase);
                }

            }
        }
    }

    /**
     * Same gating as consumePurchase, but it queues an acknowledge request. That request also
     * needs a non-empty token and client.l true; in each unmet case the listener is still
     * notified.
     */
    public void acknowledgePurchase(j_2 purchase) {
        // raw state 4 is pending, everything else counts as purchased (1)
        int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        if(purchaseState==1) {
            if(verifyPurchase(purchase)) {

                String purchaseToken = purchase.a();

                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                a acknowledgePurchaseParams = new a(null);
                acknowledgePurchaseParams.a = purchaseToken;

                b_2 acknowledgePurchaseResponseListener = new b_2() {};

            // Acknowledge the purchase async
                d_2 client = (d_2) billingClient;
                if (!client.a()) {
                    // not connected: the result is dropped
                    g_2 billingResult = x.l;
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                    d.b.a.d.h.i.b_2.h("BillingClient", "Please provide a valid purchase token.");
                    g_2 billingResult = x.i;
                } else if (!client.l) {
                    g_2 billingResult = x.b;
                } else if (client.c(new i0(client, acknowledgePurchaseParams, acknowledgePurchaseResponseListener),
                        30000L, new m0(acknowledgePurchaseResponseListener)) == null) {
                    client.e();
                }

                if(listener!=null) {
                    MainActivity main = (MainActivity) listener;
                    main.onSkuPurchased(purchase);
                }

            }
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */

    public final boolean verifyPurchase(j_2 purchase) {

        // The key is rebuilt from LicenseKeys.publicKey on every call.
        String base64PublicKey = LicenseKeys.publicKey;

        String signedData = purchase.a;
        String signature = purchase.b;

        // Any empty input returns false rather than throwing.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
                TextUtils.isEmpty(signature)) {
            Log.e("u", "Purchase verification failed: missing data.");
            return false;
        }

        PublicKey key;
        try {
            // An invalid key specification throws IllegalArgumentException out of this method,
            // while a bad signature only yields false.
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            Log.e("u", "Invalid key specification.");
            throw new IllegalArgumentException(e);
        }

        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.e("u", "Base64 decoding failed.");
            return false;
        }

        try {
            // Checks a SHA1withRSA signature over the default-charset bytes of the signed data; a
            // mismatch or any caught crypto exception returns false.
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            if (!verifier.verify(signatureBytes)) {
                Log.e("u", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            Log.e("u", "NoSuchAlgorithmException.");
        } catch (InvalidKeyException e) {
            Log.e("u", "Invalid key specification.");
        } catch (SignatureException e) {
            Log.e("u", "Signature exception.");
        }
        return false;
    }


    /**
     * Connects the client and, on code 0, runs the owned-purchase sync and product query through
     * setupListener. If the client already reports a, or its state is 1 or 3, setupListener is
     * called directly. Otherwise it sets state 1, registers the update receiver once and binds the
     * billing service; if binding is impossible, it resets state to 0 and reports x.c.
     */
    public final void connectBillingService() {

        // Connect to the service
         final c_2 cli=billingClient;
         final PurchaseManager pm=this;
            e_2 setupListener = new e_2() {
                @Override
                public void a(g_2 billingResult) {

                // Any other code leaves both owned purchases and product details unqueried.
                if (billingResult.a == 0) {
                    // The billing client is ready. You can query purchases here.

                    // querying already purchased SKUs
                    d_2 client = (d_2) pm.billingClient;
                    j_2.a purchasesResult;
                    if (!client.a()) {
                        purchasesResult = new j_2.a(x.l, null);
                    } else if (TextUtils.isEmpty("inapp")) {
                        d.b.a.d.h.i.b_2.h("BillingClient", "Please provide a valid SKU type.");
                        purchasesResult = new j_2.a(x.g, null);
                    } else {
                        // Blocks this callback for at most 5000 ms. A timeout, cancellation or any
                        // other failure becomes a result with no purchase list.
                        Future future = client.c(new q(client, "inapp"), 5000L, null);
                        try {
                            purchasesResult = (j_2.a) future.get(5000L, TimeUnit.MILLISECONDS);
                        } catch (TimeoutException | CancellationException e) {
                            purchasesResult = new j_2.a(x.m, null);
                        } catch (Exception e) {
                            purchasesResult = new j_2.a(x.j, null);
                        }
                    }

                    if (pm.listener != null) {
                        List<j_2> purchases = purchasesResult.a;
                        MainActivity main = (MainActivity) pm.listener;
                        // A null list from any failure path leaves the flags untouched. A non-null
                        // list, even an empty one, clears them first and then sets one per
                        // returned SKU; two purchases set two flags.
                        if (purchases != null) {
                            AppHelper.clearAlertFlags(main.preferences);
                            for (int i = 0; i<purchases.size(); i++) {
                                AppHelper.setAlertFlag(purchases.get(i).b());
                            }

                            main.updateProMenu();
                        }
                    }

                    // querying purchasable SKUs
                    pm.queryAvailablePurchases(pm.skus);
                }
                }
        };

        d_2 client = (d_2) cli;
        if (client.a()) {
            d.b.a.d.h.i.b_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupListener.a(x.k);
        } else {
            int connectionState = client.a;
            if (connectionState == 1) {
                d.b.a.d.h.i.b_2.h("BillingClient", "Client is already in the process of connecting to billing service.");
                setupListener.a(x.d_5);
            } else if (connectionState == 3) {
                d.b.a.d.h.i.b_2.h("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupListener.a(x.l);
            } else {
                // Setting state 1 before binding sends a second connect call during setup into the
                // already-connecting branch.
                client.a = 1;
                a0 broadcastManager = client.d_5;
                b0 receiver = broadcastManager.b;
                Context receiverContext = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The receiver's flag prevents registering the same broadcast receiver twice
                // across reconnects.
                if (!receiver.b) {
                    receiverContext.registerReceiver(receiver.c.b, filter);
                    receiver.b = true;
                }
                d.b.a.d.h.i.b_2.e("BillingClient", "Starting in-app billing setup.");
                client.g = client.new a(setupListener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        // Only a resolved service from the Play Store package is accepted; any
                        // other match falls through to the unavailable result.
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName componentName = new ComponentName(packageName, className);
                            Intent serviceIntent = new Intent(intent);
                            serviceIntent.setComponent(componentName);
                            serviceIntent.putExtra("playBillingLibraryVersion", client.b);
                            // On a successful bind this method returns without calling
                            // setupListener; the connection object stored in client.g holds it.
                            if (client.e.bindService(serviceIntent, client.g, 1)) {
                                d.b.a.d.h.i.b_2.e("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            d.b.a.d.h.i.b_2.h("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            d.b.a.d.h.i.b_2.h("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                // Reached when no service resolves, the component is rejected or binding fails;
                // resetting to 0 allows a later connect attempt.
                client.a = 0;
                d.b.a.d.h.i.b_2.e("BillingClient", "Billing service unavailable on device.");
                setupListener.a(x.c);
            }
        }

    }


    /**
     * Requests inapp details for every SKU. SkuDetailsListener is called directly when the client
     * does not report a or the request cannot be queued; otherwise the queued request carries it.
     */
    private void queryAvailablePurchases(List<String> skus) {

        // A fresh map per query, shared with the listener that fills it and hands it to
        // MainActivity.
        HashMap skuDetailsMap = new HashMap();

        // Query for SKU details
        ArrayList<String> skuList = new ArrayList<String>(skus);
        SkuDetailsListener skuDetailsListener = new SkuDetailsListener(this, skuDetailsMap);
        d_2 client = (d_2) billingClient;
        if (!client.a()) {
            skuDetailsListener.a(x.l, null);
        } else if (TextUtils.isEmpty("inapp")) {
            d.b.a.d.h.i.b_2.h("BillingClient", "Please fix the input params. SKU type can't be empty.");
            skuDetailsListener.a(x.g, null);
        } else if (client.c(new c0(client, "inapp", skuList, null, skuDetailsListener), 30000L,
                new e0(skuDetailsListener)) == null) {
            skuDetailsListener.a(client.e(), null);
        }

    }

    /**
     * Every instance passed in must still be a MainActivity, or the casts above throw
     * ClassCastException.
     */
    public interface PurchaseListener {
        /**
         * Called after a verified, non-pending purchase has been queued for consume or
         * acknowledge.
         */
        void onSkuPurchased(j_2 purchase);
    }
}
