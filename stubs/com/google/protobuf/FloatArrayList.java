// Replacement of protobuf-lite FloatArrayList (com.google.protobuf.FloatArrayList).
package com.google.protobuf;

import java.util.ArrayList;

public class FloatArrayList extends ArrayList<Float> implements Internal.ProtobufList<Float> {
    /**
     * There is no immutability check here, unlike the library's list.
     */
    public void addFloat(float value) {
        add(value);
    }
}
