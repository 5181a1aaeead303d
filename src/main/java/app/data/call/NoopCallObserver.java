package app.data.call;

import g.d.b_2;

/**
 * Every callback is empty, so an error passed to c is dropped.
 */
public class NoopCallObserver implements b_2 {

    public NoopCallObserver(
            CallRepository repository
    ) {
    }

    @Override
    public void a(g.d.i.b_2 disposable) {
    }

    @Override
    public void c(Throwable error) {
    }

    @Override
    public void d() {
    }
}
