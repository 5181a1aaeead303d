// Replacement of Picasso's RequestCreator (com.squareup.picasso.RequestCreator): load(uri).placeholder(res).into(imageView).
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public class RequestCreator {
    private final Picasso picasso;
    private final Uri uri;
    public boolean setPlaceholder = true;
    public int placeholderResId;

    public RequestCreator(Picasso picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
    }

    /** The placeholder at once, then the image loaded off the main thread; a failed load leaves the placeholder. */
    public void into(final ImageView target, Object callback) {
        if (uri == null) {
            picasso.targets.remove(target);
            if (setPlaceholder && placeholderResId != 0) {
                target.setImageResource(placeholderResId);
            }
            return;
        }
        final String key = uri.toString();
        Bitmap cached = picasso.cache.cache.get(key);
        if (cached != null) {
            picasso.stats.hits++;
            picasso.targets.remove(target);
            target.setImageBitmap(cached);
            return;
        }
        picasso.stats.misses++;
        if (setPlaceholder && placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
        picasso.targets.put(target, key);
        picasso.dispatcher.submit(uri, bitmap -> {
            if (key.equals(picasso.targets.get(target))) {
                picasso.targets.remove(target);
                target.setImageBitmap(bitmap);
            }
        });
    }
}
