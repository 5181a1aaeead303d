// Replacement of the Play Store's in-app billing binder interface (IInAppBillingService, d.b.a.d.h.i.a) as the billing client calls it.
package d.b.a.d.h.i;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The store answers in its usual bundles: RESPONSE_CODE, DETAILS_LIST, BUY_INTENT,
 * INAPP_PURCHASE_ITEM_LIST / INAPP_PURCHASE_DATA_LIST / INAPP_DATA_SIGNATURE_LIST. Only a local
 * binder is understood (the store stand-in runs in this process, see
 * com.android.vending.billing.InAppBillingService).
 */
public interface a extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extraParams) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    /** Stub.asInterface: the store's binder, or null when the binder is not the store's. */
    static a asInterface(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof a ? (a) local : null;
    }
}
