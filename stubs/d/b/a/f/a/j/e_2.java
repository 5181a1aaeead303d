// Replacement of Play Core tasks (com.google.android.play.core.tasks.TaskExecutors).
package d.b.a.f.a.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    /** MAIN_THREAD: runs each command on the main looper. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
