// Replacement of Google Play services Tasks (com.google.android.gms.tasks.zzu, the Task implementation).
package com.google.android.gms.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** The listeners waiting for the result. */
    public final TaskListenerQueue<TResult> listenerQueue = new TaskListenerQueue<>();

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        listenerQueue.add(new CompleteListenerEntry<>(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        listenerQueue.add(new FailureListenerEntry<TResult>(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        listenerQueue.add(new SuccessListenerEntry<TResult>(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failure comes back wrapped in a plain RuntimeException here, whereas Play
                // services wraps it in RuntimeExecutionException, so code catching that type will
                // not catch this.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // This stub has no cancelled state, so success means only complete with no exception;
            // the library also reports false for a cancelled task.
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
        listenerQueue.flush(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            // A null exception is accepted here and leaves the task looking successful with a null
            // result, while Play services rejects a null exception.
            exception = e;
        }
        listenerQueue.flush(this);
    }

    /** Hands the queued listeners the result if it is there already. */
    public void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    /** Listeners bound to an activity: they are dropped when the activity stops. */
    public static final class ActivityListeners implements Application.ActivityLifecycleCallbacks {
        private static final WeakHashMap<Activity, ActivityListeners> BY_ACTIVITY = new WeakHashMap<>();
        private final WeakReference<Activity> activity;
        private final List<WeakReference<TaskListenerEntry<?>>> entries = new ArrayList<>();

        private ActivityListeners(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        public static ActivityListeners forActivity(Activity activity) {
            synchronized (BY_ACTIVITY) {
                ActivityListeners callback = BY_ACTIVITY.get(activity);
                if (callback == null) {
                    callback = new ActivityListeners(activity);
                    BY_ACTIVITY.put(activity, callback);
                    activity.getApplication().registerActivityLifecycleCallbacks(callback);
                }
                return callback;
            }
        }

        public <T> void add(TaskListenerEntry<T> entry) {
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
