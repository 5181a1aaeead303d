// Replacement of Cloud Firestore (com.google.firebase.firestore.model.ResourcePath).
package com.google.firebase.firestore.model;

import java.util.Arrays;
import java.util.List;

public final class ResourcePath {
    private final List<String> segments;

    public ResourcePath(String... segments) {
        this.segments = Arrays.asList(segments);
    }

    /** The document id. */
    public String getLastSegment() {
        return segments.get(segments.size() - 1);
    }
}
