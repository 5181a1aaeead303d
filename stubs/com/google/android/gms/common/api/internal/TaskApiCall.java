// Replacement of Google Play services base (com.google.android.gms.common.api.internal.TaskApiCall).
package com.google.android.gms.common.api.internal;

import android.content.Context;

import com.google.android.gms.tasks.TaskImpl;

public abstract class TaskApiCall<T> {
    /** Completes the task with the call's outcome. */
    public abstract void doExecute(Context context, TaskImpl<T> result) throws Exception;
}
