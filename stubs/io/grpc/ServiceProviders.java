// Replacement of gRPC ServiceProviders.PriorityAccessor (io.grpc.ServiceProviders.PriorityAccessor) and ServiceProviders' priority comparator.
package io.grpc;

import java.util.Comparator;

public final class ServiceProviders {
    public interface PriorityAccessor<T> {
        boolean isAvailable(T provider);

        int getPriority(T provider);
    }

    /** Orders providers by their priority. */
    public static final class PriorityComparator<T> implements Comparator<T> {
        private final PriorityAccessor<T> accessor;

        public PriorityComparator(PriorityAccessor<T> accessor) {
            this.accessor = accessor;
        }

        @Override
        public int compare(T first, T second) {
            return Integer.compare(accessor.getPriority(first), accessor.getPriority(second));
        }
    }
}
