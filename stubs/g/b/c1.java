// Replacement of gRPC Status (io.grpc.Status).
package g.b;

public final class c1 {
    /** Code */
    public enum b_2 {
        OK(0), CANCELLED(1), UNKNOWN(2), INVALID_ARGUMENT(3), DEADLINE_EXCEEDED(4), NOT_FOUND(5), ALREADY_EXISTS(6),
        PERMISSION_DENIED(7), RESOURCE_EXHAUSTED(8), FAILED_PRECONDITION(9), ABORTED(10), OUT_OF_RANGE(11),
        UNIMPLEMENTED(12), INTERNAL(13), UNAVAILABLE(14), DATA_LOSS(15), UNAUTHENTICATED(16);

        /** value */
        public final int c;

        b_2(int value) {
            this.c = value;
        }
    }

    /** CANCELLED */
    public static final c1 g_4 = new c1(b_2.CANCELLED, null, null);
    /** DEADLINE_EXCEEDED */
    public static final c1 i = new c1(b_2.DEADLINE_EXCEEDED, null, null);

    /** code */
    public final b_2 a_5;
    public final String description;
    /** cause */
    public final Throwable c_4;

    private c1(b_2 code, String description, Throwable cause) {
        this.a_5 = code;
        this.description = description;
        this.c_4 = cause;
    }

    /** fromCodeValue */
    public static c1 c(int value) {
        for (b_2 code : b_2.values()) {
            if (code.c == value) return new c1(code, null, null);
        }
        return new c1(b_2.UNKNOWN, "Unknown code " + value, null);
    }

    /** fromThrowable: no status travels with the exceptions here, so every throwable is UNKNOWN. */
    public static c1 d(Throwable t) {
        return new c1(b_2.UNKNOWN, null, t);
    }

    /** withCause */
    public c1 f(Throwable cause) {
        return new c1(a_5, description, cause);
    }

    /** withDescription */
    public c1 g(String description) {
        return new c1(a_5, description, c_4);
    }
}
