// Replacement of Cloud Firestore (com.google.firebase.firestore.CollectionReference).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionReference extends Query {
    public CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection, new LinkedHashMap<>());
    }

    /** A new document under a new id. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        // The write here runs on the calling thread, so the task is already done on return, while
        // Firestore completes it later.
        TaskImpl<DocumentReference> task = new TaskImpl<>();
        try {
            task.setResult(new DocumentReference(firestore, collection, firestore.add(collection, data)));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(firestore, collection, documentId);
    }
}
