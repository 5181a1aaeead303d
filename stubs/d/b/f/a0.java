// Replacement of protobuf-lite IntArrayList (com.google.protobuf.IntArrayList).
package d.b.f;

import java.util.ArrayList;

public class a0 extends ArrayList<Integer> implements b0.d_2<Integer> {
    /** add */
    public void d(int value) {
        add(value);
    }
}
