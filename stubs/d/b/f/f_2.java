// Replacement of protobuf-lite ArrayDecoders.Registers (com.google.protobuf.ArrayDecoders.Registers).
package d.b.f;

public final class f_2 {
    /** The last int decoded. */
    public int a;
    /** The last long decoded. */
    public long b;
    /** The last object decoded. */
    public Object c;
}
