// Replacement of protobuf-lite Internal (com.google.protobuf.Internal).
package com.google.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Internal {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    /**
     * Lacks protobuf's makeImmutable and isModifiable.
     */
    public interface ProtobufList<E> extends List<E> {
    }
}
