// Replacement of protobuf-lite MessageSchema (com.google.protobuf.MessageSchema): the schema of one generated message class.
package com.google.protobuf;

import com.google.protobuf.ArrayDecoders.Registers;

public abstract class MessageSchema<T> implements Schema<T> {
    /** parseProto2Message up to the given end-group tag; returns the position after it. */
    public abstract int parseProto2Message(T message, byte[] data, int position, int limit, int endGroup, Registers registers);
}
