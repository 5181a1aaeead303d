// Replacement of gRPC ServiceProviders.PriorityAccessor (io.grpc.ServiceProviders.PriorityAccessor).
package g.b;

public interface b1<T> {
    /** isAvailable */
    boolean a(T provider);

    /** getPriority */
    int b(T provider);
}
