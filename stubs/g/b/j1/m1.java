// Replacement of gRPC LongCounter (io.grpc.internal.LongCounter).
package g.b.j1;

public interface m1 {
}
