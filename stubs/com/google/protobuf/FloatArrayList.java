// Replacement of protobuf-lite FloatArrayList (com.google.protobuf.FloatArrayList).
package com.google.protobuf;

import java.util.ArrayList;

public class FloatArrayList extends ArrayList<Float> implements Internal.ProtobufList<Float> {
    /** add */
    public void d(float value) {
        add(value);
    }
}
