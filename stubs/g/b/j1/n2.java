// Replacement of gRPC ReflectionLongAdderCounter (io.grpc.internal.ReflectionLongAdderCounter).
package g.b.j1;

public final class n2 implements m1 {
    /** The error that kept LongAdder from being used; none here, LongAdder is part of the runtime. */
    public static final Throwable e = null;
}
