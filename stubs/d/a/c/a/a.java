// Replacement of R8's outlined string building helpers (d.a.c.a.a).
package d.a.c.a;

public class a {
    public static StringBuilder i(String s) {
        StringBuilder builder = new StringBuilder();
        builder.append(s);
        return builder;
    }

    public static String f(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /** new StringBuilder(capacity).append(a).append(b).toString() */
    public static String t(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    /** s.length() + n */
    public static int m(String s, int n) {
        return s.length() + n;
    }
}
