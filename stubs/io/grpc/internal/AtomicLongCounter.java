// Replacement of gRPC AtomicLongCounter (io.grpc.internal.AtomicLongCounter).
package io.grpc.internal;

public final class AtomicLongCounter implements LongCounter {
}
