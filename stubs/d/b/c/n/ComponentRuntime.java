// Replacement of Firebase components (com.google.firebase.components.ComponentRuntime, the component container).
package d.b.c.n;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ComponentRuntime {
    private final List<d_2<?>> components;
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public ComponentRuntime(List<d_2<?>> components) {
        this.components = components;
    }

    /** get(Class): the one instance of the component of that type, made on first use. */
    public synchronized <T> T a(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            for (d_2<?> component : components) {
                if (component.type == type && component.kind == 0) {
                    instance = component.factory.create(this);
                    instances.put(type, instance);
                    break;
                }
            }
        }
        return type.cast(instance);
    }
}
