// Replacement of gRPC ReflectionLongAdderCounter (io.grpc.internal.ReflectionLongAdderCounter).
package io.grpc.internal;

public final class ReflectionLongAdderCounter implements LongCounter {
    /** The error that kept LongAdder from being used; none here, LongAdder is part of the runtime. */
    public static final Throwable initializationException = null;
}
