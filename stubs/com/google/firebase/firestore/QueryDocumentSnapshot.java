// Replacement of Cloud Firestore (com.google.firebase.firestore.QueryDocumentSnapshot).
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;

import java.util.Map;

/**
 * There is no getId or getReference here, so the id is reached only through key.
 */
public class QueryDocumentSnapshot {
    /** The document's key. */
    public final DocumentKey key;
    private final Map<String, Object> data;

    public QueryDocumentSnapshot(String collection, String id, Map<String, Object> data) {
        this.key = new DocumentKey(new ResourcePath(collection, id));
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
