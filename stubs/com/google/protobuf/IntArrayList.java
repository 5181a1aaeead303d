// Replacement of protobuf-lite IntArrayList (com.google.protobuf.IntArrayList).
package com.google.protobuf;

import java.util.ArrayList;

/**
 * Boxes each int, unlike protobuf's primitive array.
 */
public class IntArrayList extends ArrayList<Integer> implements Internal.ProtobufList<Integer> {
    public void addInt(int value) {
        add(value);
    }
}
