// Replacement of protobuf-lite InvalidProtocolBufferException (com.google.protobuf.InvalidProtocolBufferException).
package d.b.f;

import java.io.IOException;

public class c0 extends IOException {
    public c0(String description) {
        super(description);
    }

    /** invalidTag */
    public static c0 b() {
        return new c0("Protocol message contained an invalid tag (zero).");
    }

    /** invalidUtf8 */
    public static c0 c() {
        return new c0("Protocol message had invalid UTF-8.");
    }

    /** negativeSize */
    public static c0 f() {
        return new c0("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    /** parseFailure */
    public static c0 g() {
        return new c0("Failed to parse the message.");
    }

    /** truncatedMessage */
    public static c0 h() {
        return new c0("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
