package app.data.call;

import g.d.b_2;

/**
 * Ignores subscription, errors and completion. The repository argument is not kept.
 */
public class NoopDataObserver implements b_2 {

    public NoopDataObserver(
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
