package app.data.call;

import g.d.b_2;

/**
 * The repository argument is not kept, and every callback does nothing.
 */
public class NoopContactObserver implements b_2 {

    public NoopContactObserver(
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
