// Replacement of Picasso's LruCache (com.squareup.picasso.LruCache): decoded images by URI, about 1/7 of the heap.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;

public final class LruCache {
    final android.util.LruCache<String, Bitmap> cache;

    public LruCache(Context context) {
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 7);
        cache = new android.util.LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }
}
