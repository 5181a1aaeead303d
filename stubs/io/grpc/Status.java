// Replacement of gRPC Status (io.grpc.Status).
package io.grpc;

public final class Status {
    public enum Code {
        OK(0), CANCELLED(1), UNKNOWN(2), INVALID_ARGUMENT(3), DEADLINE_EXCEEDED(4), NOT_FOUND(5), ALREADY_EXISTS(6),
        PERMISSION_DENIED(7), RESOURCE_EXHAUSTED(8), FAILED_PRECONDITION(9), ABORTED(10), OUT_OF_RANGE(11),
        UNIMPLEMENTED(12), INTERNAL(13), UNAVAILABLE(14), DATA_LOSS(15), UNAUTHENTICATED(16);

        public final int value;

        Code(int value) {
            this.value = value;
        }
    }

    public static final Status CANCELLED = new Status(Code.CANCELLED, null, null);
    public static final Status DEADLINE_EXCEEDED = new Status(Code.DEADLINE_EXCEEDED, null, null);

    public final Code code;
    public final String description;
    public final Throwable cause;

    private Status(Code code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public static Status fromCodeValue(int value) {
        for (Code code : Code.values()) {
            // Unlike gRPC, which hands back its shared constant for each code, this builds a new
            // Status on every call, so the result is never the same object as CANCELLED.
            if (code.value == value) return new Status(code, null, null);
        }
        return new Status(Code.UNKNOWN, "Unknown code " + value, null);
    }

    /** No status travels with the exceptions here, so every throwable is UNKNOWN. */
    public static Status fromThrowable(Throwable t) {
        return new Status(Code.UNKNOWN, null, t);
    }

    public Status withCause(Throwable cause) {
        return new Status(code, description, cause);
    }

    public Status withDescription(String description) {
        return new Status(code, description, cause);
    }
}
