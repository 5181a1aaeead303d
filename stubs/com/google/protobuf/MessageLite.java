// Replacement of protobuf-lite MessageLite (com.google.protobuf.MessageLite).
package com.google.protobuf;

public interface MessageLite {
    MessageLite getDefaultInstanceForType();
}
