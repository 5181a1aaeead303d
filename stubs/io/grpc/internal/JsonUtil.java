// Replacement of gRPC JsonUtil (io.grpc.internal.JsonUtil).
package io.grpc.internal;

import java.util.List;
import java.util.Map;

public final class JsonUtil {
    public static List<?> getList(Map<String, ?> object, String key) {
        if (!object.containsKey(key)) return null;
        Object value = object.get(key);
        if (!(value instanceof List)) throw new ClassCastException(String.format("value '%s' for key '%s' in '%s' is not List", value, key, object));
        return (List<?>) value;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, ?>> getListOfObjects(Map<String, ?> object, String key) {
        List<?> list = getList(object, key);
        if (list == null) return null;
        for (Object item : list) {
            // indexOf gives the position of the first equal element, so with duplicates the
            // reported index can come before the one that failed.
            if (!(item instanceof Map)) throw new ClassCastException(String.format("value %s for idx %d in %s is not object", item, list.indexOf(item), list));
        }
        return (List<Map<String, ?>>) list;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, ?> getObject(Map<String, ?> object, String key) {
        if (!object.containsKey(key)) return null;
        Object value = object.get(key);
        if (!(value instanceof Map)) throw new ClassCastException(String.format("value '%s' for key '%s' in '%s' is not object", value, key, object));
        return (Map<String, ?>) value;
    }

    public static String getString(Map<String, ?> object, String key) {
        if (!object.containsKey(key)) return null;
        Object value = object.get(key);
        if (!(value instanceof String)) throw new ClassCastException(String.format("value '%s' for key '%s' in '%s' is not String", value, key, object));
        return (String) value;
    }
}
