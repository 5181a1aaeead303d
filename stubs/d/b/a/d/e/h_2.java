// Replacement of Google Play services base (com.google.android.gms.common.GooglePlayServicesRepairableException).
package d.b.a.d.e;

import android.content.Intent;

public final class h_2 extends Exception {
    public final int a;
    public final Intent b;

    public h_2(int connectionStatusCode, String message, Intent intent) {
        super(message);
        this.a = connectionStatusCode;
        this.b = intent;
    }
}
