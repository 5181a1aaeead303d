// Replacement of protobuf-lite Schema (com.google.protobuf.Schema).
package com.google.protobuf;

import com.google.protobuf.ArrayDecoders.Registers;

public interface Schema<T> {
    /** newInstance */
    T b();

    /** mergeFrom */
    void h(T message, byte[] data, int position, int limit, Registers registers) throws InvalidProtocolBufferException;

    /** makeImmutable */
    void d(T message);
}
