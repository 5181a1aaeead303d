// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzu, the Task implementation).
package d.b.a.d.m;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class f0<TResult> extends h_2<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** The listeners waiting for the result. */
    public final TaskListenerQueue<TResult> b = new TaskListenerQueue<>();

    @Override
    public h_2<TResult> b(Executor executor, c_2<TResult> listener) {
        b.b(new v<>(executor, listener));
        q();
        return this;
    }

    /** addOnFailureListener(Executor, OnFailureListener). */
    public h_2<TResult> c(Executor executor, d_2 listener) {
        b.b(new w<TResult>(executor, listener));
        q();
        return this;
    }

    /** addOnSuccessListener(Executor, OnSuccessListener). */
    public h_2<TResult> d(Executor executor, e_2<? super TResult> listener) {
        b.b(new z<TResult>(executor, listener));
        q();
        return this;
    }

    @Override
    public TResult i() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean k() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(TResult value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        b.a(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        b.a(this);
    }

    /** Hands the queued listeners the result if it is there already. */
    public void q() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.a(this);
    }

    /** Listeners bound to an activity: they are dropped when the activity stops. */
    public static final class a implements Application.ActivityLifecycleCallbacks {
        private static final WeakHashMap<Activity, a> BY_ACTIVITY = new WeakHashMap<>();
        private final WeakReference<Activity> activity;
        private final List<WeakReference<TaskListenerEntry<?>>> entries = new ArrayList<>();

        private a(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        public static a f(Activity activity) {
            synchronized (BY_ACTIVITY) {
                a callback = BY_ACTIVITY.get(activity);
                if (callback == null) {
                    callback = new a(activity);
                    BY_ACTIVITY.put(activity, callback);
                    activity.getApplication().registerActivityLifecycleCallbacks(callback);
                }
                return callback;
            }
        }

        public <T> void g(TaskListenerEntry<T> entry) {
            synchronized (entries) {
                entries.add(new WeakReference<>(entry));
            }
        }

        @Override
        public void onActivityStopped(Activity stopped) {
            if (stopped != activity.get()) {
                return;
            }
            synchronized (entries) {
                for (WeakReference<TaskListenerEntry<?>> ref : entries) {
                    TaskListenerEntry<?> entry = ref.get();
                    if (entry != null) {
                        entry.cancel();
                    }
                }
                entries.clear();
            }
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity.get()) {
                destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                synchronized (BY_ACTIVITY) {
                    BY_ACTIVITY.remove(destroyed);
                }
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle state) {
        }
    }
}
