/*
 * CompletableObserver whose callbacks all do nothing: completion is ignored and any error passed
 * to onError is dropped. The repository argument is not kept.
 */
package app.data.call;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class NoopContactObserver implements CompletableObserver {

    public NoopContactObserver(
            CallRepository repository
    ) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onComplete() {
    }
}
