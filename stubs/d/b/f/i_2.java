// Replacement of protobuf-lite ByteString (com.google.protobuf.ByteString).
package d.b.f;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class i_2 {
    /** EMPTY */
    public static final i_2 d_5 = new i_2(new byte[0]);
    private final byte[] bytes;

    private i_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** copyFrom */
    public static i_2 l(byte[] source, int offset, int size) {
        return new i_2(Arrays.copyOfRange(source, offset, offset + size));
    }

    /** copyFromUtf8 */
    public static i_2 p(String text) {
        return new i_2(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }

    /** byteAt */
    public byte d(int index) {
        return bytes[index];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof i_2 && Arrays.equals(bytes, ((i_2) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
