// Replacement of protobuf-lite GeneratedMessageLite (com.google.protobuf.GeneratedMessageLite).
package com.google.protobuf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public abstract class GeneratedMessageLite implements MessageLite {
    /**
     * This starts as null here, while the library starts it at UnknownFieldSetLite's default
     * instance.
     */
    public UnknownFieldSetLite unknownFields;

    public static Object invokeOrDie(Method method, Object object, Object... params) {
        try {
            return method.invoke(object, params);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public abstract static class ExtendableMessage extends GeneratedMessageLite {
        public FieldSet extensions = new FieldSet();
    }

    public static final class ExtensionDescriptor implements Comparable<ExtensionDescriptor> {
        public final int number;

        public ExtensionDescriptor(int number) {
            this.number = number;
        }

        @Override
        public int compareTo(ExtensionDescriptor other) {
            return Integer.compare(number, other.number);
        }
    }

    /** FieldSet: the extensions set on a message, by descriptor. */
    public static final class FieldSet {
        private final TreeMap<ExtensionDescriptor, Object> fields = new TreeMap<>();

        public void put(ExtensionDescriptor descriptor, Object value) {
            // Any value is stored here, without the check the library's FieldSet makes against the
            // descriptor's field type.
            fields.put(descriptor, value);
        }

        public Iterator<Map.Entry<ExtensionDescriptor, Object>> iterator() {
            return fields.entrySet().iterator();
        }
    }
}
