// Replacement of gRPC ReflectionLongAdderCounter (io.grpc.internal.ReflectionLongAdderCounter).
package g.b.j1;

import java.util.concurrent.atomic.LongAdder;

public final class n2 implements m1 {
    /** The error that kept LongAdder from being used; none here, LongAdder is part of the runtime. */
    public static final Throwable e = null;
    private final LongAdder adder = new LongAdder();

    @Override
    public void add(long delta) {
        adder.add(delta);
    }

    @Override
    public long value() {
        return adder.sum();
    }
}
