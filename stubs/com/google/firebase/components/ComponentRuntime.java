// Replacement of Firebase components (com.google.firebase.components.ComponentRuntime, the component container).
package com.google.firebase.components;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ComponentRuntime {
    private final List<Component<?>> components;
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public ComponentRuntime(List<Component<?>> components) {
        this.components = components;
    }

    /** The one instance of the component of that type, made on first use. */
    public synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            for (Component<?> component : components) {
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
