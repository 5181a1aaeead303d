// Replacement of protobuf-lite MessageLite (com.google.protobuf.MessageLite).
package d.b.f;

public interface s0 {
    /** getDefaultInstanceForType */
    s0 c();
}
