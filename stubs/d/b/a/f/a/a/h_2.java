// Replacement of Play Core app update (com.google.android.play.core.appupdate.zzh, the module holding the context).
package d.b.a.f.a.a;

import android.content.Context;

public class h_2 {
    public h_2(Context context) {
    }
}
