// Replacement of Picasso's LruCache (d.g.b.n): decoded images by URI, about 1/7 of the heap.
package d.g.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public final class n {
    final LruCache<String, Bitmap> cache;

    public n(Context context) {
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 7);
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }
}
