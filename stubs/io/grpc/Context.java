// Replacement of gRPC Context (io.grpc.Context): its cancellation state.
package io.grpc;

public class Context {
    private volatile boolean cancelled;
    private volatile Throwable cause;

    /** cancel */
    public void cancel(Throwable cause) {
        this.cause = cause;
        this.cancelled = true;
    }

    /** isCancelled */
    public boolean k0() {
        return cancelled;
    }

    /** cancellationCause */
    public Throwable s() {
        return cause;
    }
}
