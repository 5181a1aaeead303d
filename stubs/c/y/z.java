// Replacement of the R8-merged static helpers of several libraries (c.y.z: Play services Tasks, SafeParcelable, Dagger, ...).
package c.y;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import com.google.common.base.VerifyException;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class z {
    /** Tasks.call(Executor, Callable): runs the callable on the executor; the task holds its outcome. */
    public static <T> Task<T> s(Executor executor, final Callable<T> callable) {
        final TaskImpl<T> task = new TaskImpl<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    /** Tasks.forResult(T): a task that already holds the result. */
    public static <T> Task<T> k0(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }

    /** SafeParcelableSerializer.deserializeFromIntentExtra: the marshalled Parcel in a byte[] extra. */
    public static <T extends Parcelable> T a0(Intent intent, String key, Parcelable.Creator<T> creator) {
        byte[] bytes = intent.getByteArrayExtra(key);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Dagger Preconditions.checkBuilderRequirement: a module that must be set. */
    public static <T> void g(T requirement, Class<T> type) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** Install Referrer's logVerbose */
    public static void O0(String tag, String message) {
        android.util.Log.v(tag, message);
    }

    /** Install Referrer's logWarn */
    public static void P0(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    /** Guava Preconditions.checkNotNull */
    public static <T> T E(T reference, Object errorMessage) {
        if (reference == null) throw new NullPointerException(String.valueOf(errorMessage));
        return reference;
    }

    /** Guava Verify.verify */
    public static void p1(boolean expression, String errorMessageTemplate, Object p1) {
        if (!expression) throw new VerifyException(String.format(errorMessageTemplate, p1));
    }
}
