/*
 * A CompletableObserver that ignores subscription, completion and errors; an error handed to
 * onError goes nowhere. The repository argument is not stored.
 */
package app.data.call;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class NoopDataObserver implements CompletableObserver {

    public NoopDataObserver(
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
