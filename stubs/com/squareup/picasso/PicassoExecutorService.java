// Replacement of Picasso's PicassoExecutorService (com.squareup.picasso.PicassoExecutorService): the loader threads.
package com.squareup.picasso;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PicassoExecutorService extends ThreadPoolExecutor {
    public PicassoExecutorService() {
        super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }
}
