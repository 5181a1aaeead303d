// Replacement of protobuf-lite UnknownFieldSetLite (com.google.protobuf.UnknownFieldSetLite).
package com.google.protobuf;

import java.util.Arrays;

public final class UnknownFieldSetLite {
    /** count */
    public int a;
    /** tags */
    public int[] b = new int[8];
    /** values */
    public Object[] c = new Object[8];

    /** newInstance */
    public static UnknownFieldSetLite b() {
        return new UnknownFieldSetLite();
    }

    /** storeField */
    public void c(int tag, Object value) {
        if (a == b.length) {
            b = Arrays.copyOf(b, a * 2);
            c = Arrays.copyOf(c, a * 2);
        }
        b[a] = tag;
        c[a] = value;
        a++;
    }
}
