// Replacement of protobuf-lite UnknownFieldSetLite (com.google.protobuf.UnknownFieldSetLite).
package com.google.protobuf;

import java.util.Arrays;

public final class UnknownFieldSetLite {
    public int count;
    public int[] tags = new int[8];
    /** The value of each field, by index. */
    public Object[] objects = new Object[8];

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite();
    }

    /**
     * No mutability check, unlike protobuf's, which throws once the set is immutable.
     */
    public void storeField(int tag, Object value) {
        if (count == tags.length) {
            tags = Arrays.copyOf(tags, count * 2);
            objects = Arrays.copyOf(objects, count * 2);
        }
        tags[count] = tag;
        objects[count] = value;
        count++;
    }
}
