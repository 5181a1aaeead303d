// Replacement of protobuf-lite DoubleArrayList (com.google.protobuf.DoubleArrayList).
package d.b.f;

import java.util.ArrayList;

public class n extends ArrayList<Double> implements b0.d_2<Double> {
    /** add */
    public void d(double value) {
        add(value);
    }
}
