// Replacement of Play Install Referrer's ReferrerDetails (d.a.b.a.d).
package d.a.b.a;

import android.os.Bundle;

public class d {
    /** the store's answer: install_referrer and its click/install times */
    public final Bundle a;

    public d(Bundle bundle) {
        a = bundle;
    }
}
