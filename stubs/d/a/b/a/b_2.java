// Replacement of Play Install Referrer's InstallReferrerClientImpl (d.a.b.a.b_2) with its service connection.
package d.a.b.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.android.installreferrer.commons.InstallReferrerCommons;

/**
 * MainActivity.connectInstallReferrer inlines startConnection: it binds the store's
 * GetInstallReferrerService when the device's Play Store (com.android.vending, 8.3.73+) has one.
 * The store stand-in here offers none, so the connection reports 2 (service unavailable); a
 * bound service would be read over its binder.
 */
public class b_2 extends a {
    /** state: 0 disconnected, 1 connecting, 2 connected, 3 closed */
    public int a_5;
    public final Context b;
    private IBinder e;
    public ServiceConnection d_5;

    public b_2(Context context) {
        b = context.getApplicationContext();
    }

    /** isReady */
    public boolean b() {
        return a_5 == 2 && e != null && d_5 != null;
    }

    @Override
    public d a() throws RemoteException {
        if (!b()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        request.putString("package_name", b.getPackageName());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            data.writeInt(1);
            request.writeToParcel(data, 0);
            e.transact(1, data, reply, 0);
            reply.readException();
            return new d(reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** InstallReferrerServiceConnection */
    public final class b_3 implements ServiceConnection {
        private final c_2 a;

        public b_3(c_2 listener, Object unused) {
            a = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            InstallReferrerCommons.logVerbose("InstallReferrerClient", "Install Referrer service connected.");
            e = service;
            a_5 = 2;
            a.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            InstallReferrerCommons.logWarn("InstallReferrerClient", "Install Referrer service disconnected.");
            e = null;
            a_5 = 0;
        }
    }
}
