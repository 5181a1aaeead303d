// Replacement of Picasso's Stats (d.g.b.b0): counts cache hits and misses.
package d.g.b;

public final class b0 {
    int hits;
    int misses;

    public b0(n cache) {
    }
}
