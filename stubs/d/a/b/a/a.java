// Replacement of Play Install Referrer's InstallReferrerClient (d.a.b.a.a).
package d.a.b.a;

import android.os.RemoteException;

public abstract class a {
    /** getInstallReferrer */
    public abstract d a() throws RemoteException;
}
