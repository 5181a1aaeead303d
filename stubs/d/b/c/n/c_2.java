// Replacement of Firebase components (the factory of Component.intoSet/of that hands out a fixed value).
package d.b.c.n;

public final class c_2<T> implements ComponentFactory<T> {
    private final T value;

    public c_2(T value) {
        this.value = value;
    }

    @Override
    public T create(ComponentRuntime container) {
        return value;
    }
}
