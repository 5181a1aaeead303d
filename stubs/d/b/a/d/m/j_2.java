// Replacement of Google Play services Tasks (com.google.android.gms.tasks.TaskExecutors).
package d.b.a.d.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j_2 {
    /** MAIN_THREAD: runs each command on the main looper. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
