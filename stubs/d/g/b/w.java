// Replacement of Picasso's PicassoExecutorService (d.g.b.w): the loader threads.
package d.g.b;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class w extends ThreadPoolExecutor {
    public w() {
        super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }
}
