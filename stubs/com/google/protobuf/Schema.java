// Replacement of protobuf-lite Schema (com.google.protobuf.Schema).
package com.google.protobuf;

import com.google.protobuf.ArrayDecoders.Registers;

/**
 * Declares three of protobuf Schema's many methods.
 */
public interface Schema<T> {
    T newInstance();

    void mergeFrom(T message, byte[] data, int position, int limit, Registers registers) throws InvalidProtocolBufferException;

    void makeImmutable(T message);
}
