// Replacement of protobuf-lite BooleanArrayList (com.google.protobuf.BooleanArrayList).
package d.b.f;

import java.util.ArrayList;

public class g_2 extends ArrayList<Boolean> implements b0.d_2<Boolean> {
    /** add */
    public void d(boolean value) {
        add(value);
    }
}
