// Replacement of Firebase components (com.google.firebase.components.ComponentFactory).
package d.b.c.n;

public interface ComponentFactory<T> {
    T create(ComponentRuntime container);
}
