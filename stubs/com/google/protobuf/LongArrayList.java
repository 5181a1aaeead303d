// Replacement of protobuf-lite LongArrayList (com.google.protobuf.LongArrayList).
package com.google.protobuf;

import java.util.ArrayList;

/**
 * Boxes each long, unlike protobuf's primitive array.
 */
public class LongArrayList extends ArrayList<Long> implements Internal.ProtobufList<Long> {
    public void addLong(long value) {
        add(value);
    }
}
