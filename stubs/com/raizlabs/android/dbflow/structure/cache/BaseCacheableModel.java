// Replacement of DBFlow 2 BaseCacheableModel (com.raizlabs.android.dbflow.structure.cache.BaseCacheableModel).
package com.raizlabs.android.dbflow.structure.cache;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Saving and deleting leave the cache alone, unlike DBFlow, which updates it.
 */
public abstract class BaseCacheableModel extends BaseModel {
    private static final Map<Class<?>, Cache> CACHES = new HashMap<>();

    public static synchronized Cache getCache(Class<?> table) {
        Cache cache = CACHES.get(table);
        if (cache == null) CACHES.put(table, cache = new Cache());
        return cache;
    }

    /** The models of one table, by id. */
    public static class Cache {
        private final Map<Object, Model> models = new ConcurrentHashMap<>();

        public Model get(Object id) {
            return models.get(id);
        }

        public void put(Object id, Model model) {
            models.put(id, model);
        }
    }
}
