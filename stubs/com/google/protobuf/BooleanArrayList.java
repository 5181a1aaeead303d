// Replacement of protobuf-lite BooleanArrayList (com.google.protobuf.BooleanArrayList).
package com.google.protobuf;

import java.util.ArrayList;

public class BooleanArrayList extends ArrayList<Boolean> implements Internal.ProtobufList<Boolean> {
    /**
     * There is no immutability check here, unlike the library's list.
     */
    public void addBoolean(boolean value) {
        add(value);
    }
}
