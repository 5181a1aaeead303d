// Replacement of protobuf-lite ArrayDecoders.Registers (com.google.protobuf.ArrayDecoders.Registers).
package com.google.protobuf;

public final class ArrayDecoders {
    public static final class Registers {
        /** The last int decoded. */
        public int int1;
        /** The last long decoded. */
        public long long1;
        /** The last object decoded. */
        public Object object1;
    }
}
