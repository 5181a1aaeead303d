// Replacement of Firebase Auth (com.google.firebase.auth.api.internal.zzti, the client of the auth service).
package com.google.firebase.auth.api.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.auth.internal.AuthResultImpl;
import com.google.firebase.auth.internal.FirebaseUserImpl;

public class AuthApiClient {
    /** Runs the request; its callback learns the signed-in user. */
    public Task<AuthResultImpl> doWrite(AuthApiRequest request) {
        TaskImpl<AuthResultImpl> task = new TaskImpl<>();
        try {
            FirebaseUserImpl user = request.execute();
            if (request.callback != null) {
                request.callback.onSignedIn(user);
            }
            task.setResult(new AuthResultImpl(user));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    /** The task of a request as the caller sees it. */
    public <T> Task<T> callerTask(Task<T> task, AuthApiRequest request) {
        return task;
    }
}
