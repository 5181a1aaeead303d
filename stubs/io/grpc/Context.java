// Replacement of gRPC Context (io.grpc.Context): its cancellation state.
package io.grpc;

public class Context {
    private volatile boolean cancelled;
    private volatile Throwable cause;

    public void cancel(Throwable cause) {
        this.cause = cause;
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Throwable cancellationCause() {
        return cause;
    }
}
