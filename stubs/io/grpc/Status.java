// Replacement of gRPC Status (io.grpc.Status).
package io.grpc;

public final class Status {
    /** Code */
    public enum Code {
        OK(0), CANCELLED(1), UNKNOWN(2), INVALID_ARGUMENT(3), DEADLINE_EXCEEDED(4), NOT_FOUND(5), ALREADY_EXISTS(6),
        PERMISSION_DENIED(7), RESOURCE_EXHAUSTED(8), FAILED_PRECONDITION(9), ABORTED(10), OUT_OF_RANGE(11),
        UNIMPLEMENTED(12), INTERNAL(13), UNAVAILABLE(14), DATA_LOSS(15), UNAUTHENTICATED(16);

        /** value */
        public final int c;

        Code(int value) {
            this.c = value;
        }
    }

    /** CANCELLED */
    public static final Status g_4 = new Status(Code.CANCELLED, null, null);
    /** DEADLINE_EXCEEDED */
    public static final Status i = new Status(Code.DEADLINE_EXCEEDED, null, null);

    /** code */
    public final Code a_5;
    public final String description;
    /** cause */
    public final Throwable c_4;

    private Status(Code code, String description, Throwable cause) {
        this.a_5 = code;
        this.description = description;
        this.c_4 = cause;
    }

    /** fromCodeValue */
    public static Status c(int value) {
        for (Code code : Code.values()) {
            if (code.c == value) return new Status(code, null, null);
        }
        return new Status(Code.UNKNOWN, "Unknown code " + value, null);
    }

    /** fromThrowable: no status travels with the exceptions here, so every throwable is UNKNOWN. */
    public static Status d(Throwable t) {
        return new Status(Code.UNKNOWN, null, t);
    }

    /** withCause */
    public Status f(Throwable cause) {
        return new Status(a_5, description, cause);
    }

    /** withDescription */
    public Status g(String description) {
        return new Status(a_5, description, c_4);
    }
}
