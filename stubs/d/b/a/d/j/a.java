// Replacement of Google Play services security (com.google.android.gms.security.ProviderInstaller).
package d.b.a.d.j;

import android.content.Context;

import d.b.a.d.e.g_2;
import d.b.a.d.e.h_2;

public final class a {
    /** installIfNeeded(Context): the stand-in's security provider is the platform's own, already in place. */
    public static void a(Context context) throws h_2, g_2 {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
    }
}
