// Replacement of gRPC ServiceProviders' priority comparator (io.grpc.ServiceProviders).
package g.b;

import java.util.Comparator;

public final class a1<T> implements Comparator<T> {
    private final b1<T> accessor;

    public a1(b1<T> accessor) {
        this.accessor = accessor;
    }

    @Override
    public int compare(T first, T second) {
        return Integer.compare(accessor.b(first), accessor.b(second));
    }
}
