// Replacement of DBFlow 2 FlowContentObserver (com.raizlabs.android.dbflow.runtime.FlowContentObserver): its registration state.
package d.f.a.a.d;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class a {
    /** Registered observers. */
    public static final Set<Object> a = new CopyOnWriteArraySet<>();
    /** Notify even when no observer is registered. */
    public static boolean b;
}
