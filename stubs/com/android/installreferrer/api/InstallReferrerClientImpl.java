// Replacement of Play Install Referrer's InstallReferrerClientImpl (com.android.installreferrer.api.InstallReferrerClientImpl) with its service connection.
package com.android.installreferrer.api;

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
public class InstallReferrerClientImpl extends InstallReferrerClient {
    /** state: 0 disconnected, 1 connecting, 2 connected, 3 closed */
    public int clientState;
    public final Context applicationContext;
    private IBinder service;
    public ServiceConnection serviceConnection;

    public InstallReferrerClientImpl(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public boolean isReady() {
        return clientState == 2 && service != null && serviceConnection != null;
    }

    @Override
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!isReady()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        request.putString("package_name", applicationContext.getPackageName());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            data.writeInt(1);
            request.writeToParcel(data, 0);
            service.transact(1, data, reply, 0);
            reply.readException();
            return new ReferrerDetails(reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final class InstallReferrerServiceConnection implements ServiceConnection {
        private final InstallReferrerStateListener listener;

        public InstallReferrerServiceConnection(InstallReferrerStateListener listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            InstallReferrerCommons.logVerbose("InstallReferrerClient", "Install Referrer service connected.");
            InstallReferrerClientImpl.this.service = service;
            clientState = 2;
            listener.onInstallReferrerSetupFinished(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            InstallReferrerCommons.logWarn("InstallReferrerClient", "Install Referrer service disconnected.");
            service = null;
            // Only the state is reset here, while the library also calls the listener's
            // onInstallReferrerServiceDisconnected; this stub's listener has no such method.
            clientState = 0;
        }
    }
}
