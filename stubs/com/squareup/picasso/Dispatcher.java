// Replacement of Picasso's Dispatcher (com.squareup.picasso.Dispatcher): loads off the main thread, answers on the main Handler.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

public final class Dispatcher {
    private final PicassoExecutorService executor;
    private final Handler mainHandler;
    private final OkHttp3Downloader downloader;
    private final LruCache cache;

    public Dispatcher(Context context, PicassoExecutorService executor, Handler mainHandler, OkHttp3Downloader downloader, LruCache cache, Stats stats) {
        this.executor = executor;
        this.mainHandler = mainHandler;
        this.downloader = downloader;
        this.cache = cache;
    }

    /** Loads the URI in the background; onLoaded gets the image on the main thread, or nothing when it fails. */
    void submit(final Uri uri, final java.util.function.Consumer<Bitmap> onLoaded) {
        executor.execute(() -> {
            try {
                final Bitmap bitmap = downloader.load(uri);
                cache.cache.put(uri.toString(), bitmap);
                mainHandler.post(() -> onLoaded.accept(bitmap));
            } catch (Exception e) {
                Log.w("Picasso", "Failed to load " + uri + ": " + e);
            }
        });
    }
}
