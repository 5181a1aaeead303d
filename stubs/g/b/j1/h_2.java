// Replacement of gRPC AtomicLongCounter (io.grpc.internal.AtomicLongCounter).
package g.b.j1;

public final class h_2 implements m1 {
}
