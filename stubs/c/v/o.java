// Replacement of Room's RxRoom (androidx.room.RxRoom).
package c.v;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class o {
    /** createSingle */
    public static <T> Single<T> a(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
