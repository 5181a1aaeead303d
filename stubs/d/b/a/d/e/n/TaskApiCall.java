// Replacement of Google Play services base (com.google.android.gms.common.api.internal.TaskApiCall).
package d.b.a.d.e.n;

import android.content.Context;

import d.b.a.d.m.f0;

public abstract class TaskApiCall<T> {
    /** doExecute: completes the task with the call's outcome. */
    protected abstract void a(Context context, f0<T> result) throws Exception;
}
