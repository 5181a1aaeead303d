// Replacement of protobuf-lite LongArrayList (com.google.protobuf.LongArrayList).
package d.b.f;

import java.util.ArrayList;

public class j0 extends ArrayList<Long> implements b0.d_2<Long> {
    /** add */
    public void d(long value) {
        add(value);
    }
}
