// Replacement of Picasso (com.squareup.picasso.Picasso), the image loader MainPagerFragment builds inline.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Picasso {
    /** the shared instance (Picasso.get()) */
    public static volatile Picasso singleton;
    /** the main-thread Handler */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    final Dispatcher dispatcher;
    final LruCache cache;
    final Stats stats;
    /** The URI each ImageView waits for, so a late image does not land in a reused view. */
    final Map<ImageView, String> targets = new WeakHashMap<>();

    public Picasso(Context context, Dispatcher dispatcher, LruCache cache, Object listener, RequestTransformer requestTransformer,
             List<?> requestHandlers, Stats stats, Bitmap.Config defaultBitmapConfig,
             boolean indicatorsEnabled, boolean loggingEnabled) {
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.stats = stats;
    }

    public interface RequestTransformer {
        RequestTransformer IDENTITY = new RequestTransformer() {
        };
    }
}
