// Replacement of Play Install Referrer's InstallReferrerClient (com.android.installreferrer.api.InstallReferrerClient).
package com.android.installreferrer.api;

import android.os.RemoteException;

public abstract class InstallReferrerClient {
    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;
}
