// Replacement of Google Play services Tasks (com.google.android.gms.tasks.Task).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** A result that arrives once: listeners added before or after it arrives run on their executor. */
public abstract class Task<TResult> {
    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    /** The result, or a RuntimeException wrapping the failure. */
    public abstract TResult getResult();

    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
