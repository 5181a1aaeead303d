// Replacement of Firebase components (com.google.firebase.components.Component).
package com.google.firebase.components;

public final class Component<T> {
    public final Class<T> type;
    /** 0: one value, 1: a member of a set. */
    public final int kind;
    public final ComponentFactory<T> factory;

    private Component(Class<T> type, int kind, ComponentFactory<T> factory) {
        this.type = type;
        this.kind = kind;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    /**
     * Only the type, kind and factory are kept here, while the library's builder also declares
     * dependencies through add.
     */
    public static final class Builder<T> {
        private final Class<T> type;
        private ComponentFactory<T> factory;
        /** 0: one value, 1: a member of a set. */
        public int kind;

        private Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new Component<>(type, kind, factory);
        }
    }
}
