// Replacement of protobuf-lite CodedInputStream's ZigZag decoders (com.google.protobuf.CodedInputStream).
package com.google.protobuf;

public abstract class CodedInputStream {
    /** decodeZigZag32 */
    public static int b(int n) {
        return (n >>> 1) ^ -(n & 1);
    }

    /** decodeZigZag64 */
    public static long c(long n) {
        return (n >>> 1) ^ -(n & 1);
    }
}
