// Replacement of Picasso's Dispatcher (d.g.b.i_2): loads off the main thread, answers on the main Handler.
package d.g.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

public final class i_2 {
    private final w executor;
    private final Handler mainHandler;
    private final t downloader;
    private final n cache;

    public i_2(Context context, w executor, Handler mainHandler, t downloader, n cache, b0 stats) {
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
