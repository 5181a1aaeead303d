// Replacement of DBFlow 2 BaseCacheableModel (com.raizlabs.android.dbflow.structure.cache.BaseCacheableModel).
package d.f.a.a.f.l;

import d.f.a.a.f.b_2;
import d.f.a.a.f.h_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class a extends b_2 {
    private static final Map<Class<?>, Cache> CACHES = new HashMap<>();

    /** getCache */
    public static synchronized Cache d(Class<?> table) {
        Cache cache = CACHES.get(table);
        if (cache == null) CACHES.put(table, cache = new Cache());
        return cache;
    }

    /** The models of one table, by id. */
    public static class Cache {
        private final Map<Object, h_2> models = new ConcurrentHashMap<>();

        /** get */
        public h_2 a(Object id) {
            return models.get(id);
        }

        public void put(Object id, h_2 model) {
            models.put(id, model);
        }
    }
}
