// Replacement of Cloud Firestore (com.google.firebase.firestore.QueryDocumentSnapshot).
package d.b.c.u;

import java.util.Map;

public class v {
    /** The document's key. */
    public final DocumentKey b;
    private final Map<String, Object> data;

    public v(String collection, String id, Map<String, Object> data) {
        this.b = new DocumentKey(new ResourcePath(collection, id));
        this.data = data;
    }

    /** getData(). */
    public Map<String, Object> b() {
        return data;
    }
}
