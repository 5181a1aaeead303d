// Replacement of Google Play services base (com.google.android.gms.common.api.GoogleApi).
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

/** A client of a Play services API; its calls are answered by the local stand-in of that API. */
public class GoogleApi<O> {
    private final Context context;

    public GoogleApi(Context context) {
        this.context = context;
    }

    /** doRead (0) / doWrite (1) of a TaskApiCall: a task holding the call's outcome. */
    public <T> Task<T> doNonListenerCall(int method, TaskApiCall<T> call) {
        TaskImpl<T> task = new TaskImpl<>();
        try {
            call.doExecute(context, task);
        } catch (Exception e) {
            if (!task.isComplete()) {
                task.setException(e);
            }
        }
        return task;
    }
}
