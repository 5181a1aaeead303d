// Replacement of DBFlow 2 FlowContentObserver (com.raizlabs.android.dbflow.runtime.FlowContentObserver): its registration state.
package com.raizlabs.android.dbflow.runtime;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlowContentObserver {
    /** Registered observers. */
    public static final Set<Object> registeredObservers = new CopyOnWriteArraySet<>();
    /** Notify even when no observer is registered. */
    public static boolean forceNotify;
}
