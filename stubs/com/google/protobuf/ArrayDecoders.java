// Replacement of protobuf-lite ArrayDecoders.Registers (com.google.protobuf.ArrayDecoders.Registers).
package com.google.protobuf;

public final class ArrayDecoders {
    public static final class Registers {
        /** The last int decoded. */
        public int a;
        /** The last long decoded. */
        public long b;
        /** The last object decoded. */
        public Object c;
    }
}
