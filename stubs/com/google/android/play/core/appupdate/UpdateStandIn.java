// Replacement of the Play Store's app-update service (the host program behind Play Core app update): a local stand-in.
package com.google.android.play.core.appupdate;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallStateImpl;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * What the store knows of this app's updates, one state per running application. It starts with no
 * update available; only a caller of this class (a test, as the store would) changes that.
 */
public final class UpdateStandIn {
    private static final WeakHashMap<Context, UpdateStandIn> BY_APPLICATION = new WeakHashMap<>();

    /** UpdateAvailability: 0 unknown, 1 not available, 2 available, 3 in progress. */
    public int updateAvailability = 1;
    /** InstallStatus: 0 unknown, 1 pending, 2 downloading, 3 installing, 4 installed, 11 downloaded. */
    public int installStatus = 0;
    public long bytesDownloaded;
    public long totalBytesToDownload;
    /** The update type of the last update flow the app started, or -1. */
    public int startedUpdateType = -1;
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    private UpdateStandIn() {
    }

    /** The state of the running application. */
    public static synchronized UpdateStandIn get() {
        Context application = ActivityThread.currentApplication();
        UpdateStandIn state = BY_APPLICATION.get(application);
        if (state == null) {
            state = new UpdateStandIn();
            BY_APPLICATION.put(application, state);
        }
        return state;
    }

    synchronized void register(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    synchronized void unregister(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** The store reports a new install state to the registered listeners, on the main thread. */
    public void publish(int status, long bytes, long totalBytes) {
        final List<InstallStateUpdatedListener> targets;
        synchronized (this) {
            installStatus = status;
            bytesDownloaded = bytes;
            totalBytesToDownload = totalBytes;
            targets = new ArrayList<>(listeners);
        }
        final InstallStateImpl state = new InstallStateImpl(status, bytes, totalBytes);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (InstallStateUpdatedListener listener : targets) {
                listener.onStateUpdate(state);
            }
        });
    }
}
