// Replacement of Picasso's OkHttp3Downloader (com.squareup.picasso.OkHttp3Downloader): reads local images (file:, content:, android.resource:); no network here.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class OkHttp3Downloader {
    private final Context context;

    public OkHttp3Downloader(Context context) {
        this.context = context;
    }

    /** The image at the URI; http(s) and anything unreadable fail with an IOException. */
    Bitmap load(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            throw new IOException("No network here: " + uri);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        }
    }
}
