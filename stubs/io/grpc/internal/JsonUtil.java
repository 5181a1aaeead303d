// Replacement of gRPC JsonUtil (io.grpc.internal.JsonUtil).
package io.grpc.internal;

import java.util.List;
import java.util.Map;

public final class JsonUtil {
    /** getList */
    public static List<?> c(Map<String, ?> object, String key) {
        if (!object.containsKey(key)) return null;
        Object value = object.get(key);
        if (!(value instanceof List)) throw new ClassCastException(String.format("value '%s' for key '%s' in '%s' is not List", value, key, object));
        return (List<?>) value;
    }

    /** getListOfObjects */
    @SuppressWarnings("unchecked")
    public static List<Map<String, ?>> d(Map<String, ?> object, String key) {
        List<?> list = c(object, key);
        if (list == null) return null;
        for (Object item : list) {
            if (!(item instanceof Map)) throw new ClassCastException(String.format("value %s for idx %d in %s is not object", item, list.indexOf(item), list));
        }
        return (List<Map<String, ?>>) list;
    }

    /** getObject */
    @SuppressWarnings("unchecked")
    public static Map<String, ?> h(Map<String, ?> object, String key) {
        if (!object.containsKey(key)) return null;
        Object value = object.get(key);
        if (!(value instanceof Map)) throw new ClassCastException(String.format("value '%s' for key '%s' in '%s' is not object", value, key, object));
        return (Map<String, ?>) value;
    }

    /** getString */
    public static String i(Map<String, ?> object, String key) {
        if (!object.containsKey(key)) return null;
        Object value = object.get(key);
        if (!(value instanceof String)) throw new ClassCastException(String.format("value '%s' for key '%s' in '%s' is not String", value, key, object));
        return (String) value;
    }
}
