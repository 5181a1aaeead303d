// Replacement of protobuf-lite Internal (com.google.protobuf.Internal).
package com.google.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Internal {
    /** UTF_8 */
    public static final Charset a = StandardCharsets.UTF_8;

    /** ProtobufList */
    public interface ProtobufList<E> extends List<E> {
    }
}
