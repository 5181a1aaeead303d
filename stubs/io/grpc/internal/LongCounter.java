// Replacement of gRPC LongCounter (io.grpc.internal.LongCounter).
package io.grpc.internal;

public interface LongCounter {
}
