// Replacement of protobuf-lite LongArrayList (com.google.protobuf.LongArrayList).
package com.google.protobuf;

import java.util.ArrayList;

public class LongArrayList extends ArrayList<Long> implements Internal.ProtobufList<Long> {
    /** add */
    public void d(long value) {
        add(value);
    }
}
