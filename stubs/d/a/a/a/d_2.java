// Replacement of Play Billing Library's BillingClientImpl (d.a.a.a.d_2) with its service connection.
package d.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app inlines most of the client (connect in PurchaseManager, launchBillingFlow and
 * endConnection in MainActivity); this holds the state they read and the calls they make. The
 * Play Store's billing service is bound by PurchaseManager; its binder arrives in {@link a}.
 */
public class d_2 extends c_2 {
    /** state: 0 disconnected, 1 connecting, 2 connected, 3 closed */
    public int a;
    /** library version sent to the store */
    public String b = "2.1.0";
    public a0 d_5;
    public Context e;
    /** the store's billing service */
    public d.b.a.d.h.i.a f;
    public a g;
    /** subscriptions, subscription update, extra buy params and API 9 supported */
    public boolean h;
    public boolean i;
    public boolean j;
    public boolean l;
    /** pending purchases enabled */
    public boolean p;
    public ExecutorService q;
    /** account name */
    public String r;
    /** ProxyBillingActivity's result receiver: the buy result goes to the purchases listener. */
    public ResultReceiver s;
    final Handler k = new Handler(Looper.getMainLooper());

    public d_2(boolean enablePendingPurchases, Context context, k_2 listener) {
        p = enablePendingPurchases;
        e = context.getApplicationContext();
        d_5 = new a0(e, listener);
        s = new ResultReceiver(k) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                g_2.a builder = g_2.b();
                builder.a = resultCode;
                builder.b = d.b.a.d.h.i.b_2.g(resultData, "BillingClient");
                d_5.b.a.a(builder.a(), d.b.a.d.h.i.b_2.f(resultData));
            }
        };
    }

    /** isReady */
    @Override
    public boolean a() {
        return a == 2 && f != null && g != null;
    }

    /** Reports a failed launch to the purchases listener. */
    public void b(g_2 result) {
        d_5.b.a.a(result, null);
    }

    /** Runs the call on the client's executor; after ~95% of the timeout an unfinished call is cancelled and onTimeout runs. */
    public Future c(Callable task, long timeoutMillis, final Runnable onTimeout) {
        if (q == null) {
            q = Executors.newFixedThreadPool(4);
        }
        try {
            final Future future = q.submit(task);
            k.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    d.b.a.d.h.i.b_2.h("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception e) {
            d.b.a.d.h.i.b_2.h("BillingClient", "Async task throws exception " + e);
            return null;
        }
    }

    /** The result for a call that could not be started. */
    public g_2 e() {
        return a == 0 || a == 3 ? x.l : x.j;
    }

    /** Runs a listener callback on the main thread, as the library does. */
    void t(Runnable callback) {
        if (!Thread.interrupted()) {
            k.post(callback);
        }
    }

    /** BillingServiceConnection */
    public final class a implements ServiceConnection {
        public final Object a = new Object();
        /** disconnected */
        public boolean b;
        public e_2 c;

        public a(e_2 listener, Object unused) {
            c = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            d.b.a.d.h.i.b_2.e("BillingClient", "Billing service connected.");
            d.b.a.d.h.i.a store = d.b.a.d.h.i.a.asInterface(service);
            g_2 result = x.c;
            try {
                String packageName = e.getPackageName();
                if (store != null && store.isBillingSupported(3, packageName, "inapp") == 0) {
                    h = store.isBillingSupported(3, packageName, "subs") == 0;
                    i = store.isBillingSupported(5, packageName, "subs") == 0;
                    j = store.isBillingSupported(6, packageName, "inapp") == 0;
                    l = store.isBillingSupported(9, packageName, "inapp") == 0;
                    f = store;
                    d_2.this.a = 2;
                    result = x.k;
                }
            } catch (RemoteException ex) {
                d.b.a.d.h.i.b_2.h("BillingClient", "Exception while checking if billing is supported; try to reconnect");
            }
            if (result != x.k) {
                d_2.this.a = 0;
                f = null;
            }
            synchronized (a) {
                if (!b && c != null) {
                    c.a(result);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            d.b.a.d.h.i.b_2.h("BillingClient", "Billing service disconnected.");
            f = null;
            d_2.this.a = 0;
        }
    }
}
