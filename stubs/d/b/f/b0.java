// Replacement of protobuf-lite Internal (com.google.protobuf.Internal).
package d.b.f;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class b0 {
    /** UTF_8 */
    public static final Charset a = StandardCharsets.UTF_8;

    /** ProtobufList */
    public interface d_2<E> extends List<E> {
    }
}
