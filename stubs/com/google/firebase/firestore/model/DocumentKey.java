// Replacement of Cloud Firestore (com.google.firebase.firestore.model.DocumentKey).
package com.google.firebase.firestore.model;

public final class DocumentKey {
    /** The document's path. */
    public final ResourcePath path;

    public DocumentKey(ResourcePath path) {
        this.path = path;
    }
}
