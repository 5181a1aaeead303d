// Replacement of Firebase components (com.google.firebase.components.Component).
package d.b.c.n;

public final class d_2<T> {
    public final Class<T> type;
    /** 0: one value, 1: a member of a set. */
    public final int kind;
    public final ComponentFactory<T> factory;

    private d_2(Class<T> type, int kind, ComponentFactory<T> factory) {
        this.type = type;
        this.kind = kind;
        this.factory = factory;
    }

    /** builder(Class). */
    public static <T> b_2<T> a(Class<T> type) {
        return new b_2<>(type);
    }

    /** Component.Builder. */
    public static final class b_2<T> {
        private final Class<T> type;
        private ComponentFactory<T> factory;
        /** 0: one value, 1: a member of a set. */
        public int d;

        private b_2(Class<T> type) {
            this.type = type;
        }

        /** factory(ComponentFactory). */
        public b_2<T> c(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        /** build(). */
        public d_2<T> b() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new d_2<>(type, d, factory);
        }
    }
}
