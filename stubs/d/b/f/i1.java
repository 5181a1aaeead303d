// Replacement of protobuf-lite Schema (com.google.protobuf.Schema).
package d.b.f;

public interface i1<T> {
    /** newInstance */
    T b();

    /** mergeFrom */
    void h(T message, byte[] data, int position, int limit, f_2 registers) throws c0;

    /** makeImmutable */
    void d(T message);
}
