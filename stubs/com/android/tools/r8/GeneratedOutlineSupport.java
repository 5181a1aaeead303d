// Replacement of R8's outlined string building helpers (com.android.tools.r8.GeneratedOutlineSupport).
package com.android.tools.r8;

public class GeneratedOutlineSupport {
    public static StringBuilder newBuilder(String s) {
        StringBuilder builder = new StringBuilder();
        builder.append(s);
        return builder;
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /** new StringBuilder(capacity).append(a).append(b).toString() */
    public static String concat(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    /** s.length() + n */
    public static int lengthPlus(String s, int n) {
        return s.length() + n;
    }
}
