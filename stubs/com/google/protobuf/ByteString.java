// Replacement of protobuf-lite ByteString (com.google.protobuf.ByteString).
package com.google.protobuf;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ByteString {
    /** EMPTY */
    public static final ByteString d_5 = new ByteString(new byte[0]);
    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /** copyFrom */
    public static ByteString l(byte[] source, int offset, int size) {
        return new ByteString(Arrays.copyOfRange(source, offset, offset + size));
    }

    /** copyFromUtf8 */
    public static ByteString p(String text) {
        return new ByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }

    /** byteAt */
    public byte d(int index) {
        return bytes[index];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && Arrays.equals(bytes, ((ByteString) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
