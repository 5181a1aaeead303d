// Replacement of Picasso (d.g.b.u), the image loader MainPagerFragment builds inline.
package d.g.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class u {
    /** the shared instance (Picasso.get()) */
    public static volatile u p;
    /** the main-thread Handler */
    public static final Handler o = new Handler(Looper.getMainLooper());

    final i_2 dispatcher;
    final n cache;
    final b0 stats;
    /** The URI each ImageView waits for, so a late image does not land in a reused view. */
    final Map<ImageView, String> targets = new WeakHashMap<>();

    public u(Context context, i_2 dispatcher, n cache, Object listener, f_2 requestTransformer,
             List<?> requestHandlers, b0 stats, Bitmap.Config defaultBitmapConfig,
             boolean indicatorsEnabled, boolean loggingEnabled) {
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.stats = stats;
    }

    /** RequestTransformer */
    public interface f_2 {
        /** IDENTITY */
        f_2 a = new f_2() {
        };
    }
}
