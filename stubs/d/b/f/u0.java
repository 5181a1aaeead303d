// Replacement of protobuf-lite MessageSchema (com.google.protobuf.MessageSchema): the schema of one generated message class.
package d.b.f;

public abstract class u0<T> implements i1<T> {
    /** parseProto2Message up to the given end-group tag; returns the position after it. */
    public abstract int L(T message, byte[] data, int position, int limit, int endGroup, f_2 registers);
}
