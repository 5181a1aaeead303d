// Replacement of gRPC AtomicLongCounter (io.grpc.internal.AtomicLongCounter).
package g.b.j1;

import java.util.concurrent.atomic.AtomicLong;

public final class h_2 implements m1 {
    private final AtomicLong counter = new AtomicLong();

    @Override
    public void add(long delta) {
        counter.getAndAdd(delta);
    }

    @Override
    public long value() {
        return counter.get();
    }
}
