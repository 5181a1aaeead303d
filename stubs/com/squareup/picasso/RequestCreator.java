// Replacement of Picasso's RequestCreator (com.squareup.picasso.RequestCreator): load(uri).placeholder(res).into(imageView).
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public class RequestCreator {
    private final Picasso a;
    private final Uri b;
    /** setPlaceholder */
    public boolean d_5 = true;
    /** placeholderResId */
    public int e;

    public RequestCreator(Picasso picasso, Uri uri, int resourceId) {
        a = picasso;
        b = uri;
    }

    /** into(ImageView, Callback): the placeholder at once, then the image loaded off the main thread; a failed load leaves the placeholder. */
    public void b(final ImageView target, Object callback) {
        if (b == null) {
            a.targets.remove(target);
            if (d_5 && e != 0) {
                target.setImageResource(e);
            }
            return;
        }
        final String key = b.toString();
        Bitmap cached = a.cache.cache.get(key);
        if (cached != null) {
            a.stats.hits++;
            a.targets.remove(target);
            target.setImageBitmap(cached);
            return;
        }
        a.stats.misses++;
        if (d_5 && e != 0) {
            target.setImageResource(e);
        }
        a.targets.put(target, key);
        a.dispatcher.submit(b, bitmap -> {
            if (key.equals(a.targets.get(target))) {
                a.targets.remove(target);
                target.setImageBitmap(bitmap);
            }
        });
    }
}
