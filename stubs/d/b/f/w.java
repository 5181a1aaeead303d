// Replacement of protobuf-lite FloatArrayList (com.google.protobuf.FloatArrayList).
package d.b.f;

import java.util.ArrayList;

public class w extends ArrayList<Float> implements b0.d_2<Float> {
    /** add */
    public void d(float value) {
        add(value);
    }
}
