// Replacement of Cloud Firestore (com.google.firebase.firestore.model.ResourcePath).
package d.b.c.u;

import java.util.Arrays;
import java.util.List;

public final class ResourcePath {
    private final List<String> segments;

    public ResourcePath(String... segments) {
        this.segments = Arrays.asList(segments);
    }

    /** getLastSegment(): the document id. */
    public String o() {
        return segments.get(segments.size() - 1);
    }
}
