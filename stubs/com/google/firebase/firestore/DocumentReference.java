// Replacement of Cloud Firestore (com.google.firebase.firestore.DocumentReference).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

import java.util.Map;

public class DocumentReference {
    public final FirebaseFirestore firestore;
    public final String collection;
    public final String id;

    public DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /** Sets those fields of the existing document. */
    public Task<Void> update(Map<String, Object> data) {
        TaskImpl<Void> task = new TaskImpl<>();
        try {
            // A missing document fails the task here with IllegalStateException, while Firestore
            // gives a FirebaseFirestoreException with code NOT_FOUND.
            firestore.update(collection, id, data);
            task.setResult(null);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }
}
