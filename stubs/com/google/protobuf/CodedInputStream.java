// Replacement of protobuf-lite CodedInputStream's ZigZag decoders (com.google.protobuf.CodedInputStream).
package com.google.protobuf;

public abstract class CodedInputStream {
    public static int decodeZigZag32(int n) {
        return (n >>> 1) ^ -(n & 1);
    }

    public static long decodeZigZag64(long n) {
        return (n >>> 1) ^ -(n & 1);
    }
}
