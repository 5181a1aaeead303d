// Replacement of Play Core missing splits (com.google.android.play.core.missingsplits.MissingSplitsManagerFactory).
package d.b.a.f.a.g;

import android.content.Context;

public final class b_2 {
    /** create(Context). */
    public static d_2 a(Context context) {
        return new d_2(context);
    }
}
