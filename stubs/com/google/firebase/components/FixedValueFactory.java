// Replacement of Firebase components (the factory of Component.intoSet/of that hands out a fixed value).
package com.google.firebase.components;

public final class FixedValueFactory<T> implements ComponentFactory<T> {
    private final T value;

    public FixedValueFactory(T value) {
        this.value = value;
    }

    @Override
    public T create(ComponentRuntime container) {
        return value;
    }
}
