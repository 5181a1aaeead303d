// Replacement of Picasso's Stats (com.squareup.picasso.Stats): counts cache hits and misses.
package com.squareup.picasso;

public final class Stats {
    int hits;
    int misses;

    public Stats(LruCache cache) {
    }
}
