// Replacement of protobuf-lite DoubleArrayList (com.google.protobuf.DoubleArrayList).
package com.google.protobuf;

import java.util.ArrayList;

public class DoubleArrayList extends ArrayList<Double> implements Internal.ProtobufList<Double> {
    /**
     * There is no immutability check here, unlike the library's list.
     */
    public void addDouble(double value) {
        add(value);
    }
}
