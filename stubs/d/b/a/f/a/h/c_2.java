// Replacement of Play Core in-app review (com.google.android.play.core.review.zzd, the ReviewManager implementation).
package d.b.a.f.a.h;

import android.os.Handler;
import android.os.Looper;

public class c_2 {
    /** The review service. */
    public final g_2 a;
    /** The handler of flow results. */
    public final Handler b = new Handler(Looper.getMainLooper());

    public c_2(g_2 service) {
        this.a = service;
    }
}
