package app.data.call;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Every callback is empty, so an error passed to onError is dropped.
 */
public class NoopCallObserver implements CompletableObserver {

    public NoopCallObserver(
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
