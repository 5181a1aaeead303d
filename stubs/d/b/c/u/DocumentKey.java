// Replacement of Cloud Firestore (com.google.firebase.firestore.model.DocumentKey).
package d.b.c.u;

public final class DocumentKey {
    /** The document's path. */
    public final ResourcePath c;

    public DocumentKey(ResourcePath path) {
        this.c = path;
    }
}
