// Replacement of Cloud Firestore (com.google.firebase.firestore.Query).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    public final FirebaseFirestore firestore;
    public final String collection;
    private final Map<String, Object> equalTo;

    Query(FirebaseFirestore firestore, String collection, Map<String, Object> equalTo) {
        this.firestore = firestore;
        this.collection = collection;
        this.equalTo = equalTo;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> filters = new LinkedHashMap<>(equalTo);
        filters.put(field, value);
        return new Query(firestore, collection, filters);
    }

    /** The matching documents. */
    public Task<QuerySnapshot> get() {
        // This reads the file on the calling thread and returns a finished task, while Firestore
        // completes get asynchronously.
        TaskImpl<QuerySnapshot> task = new TaskImpl<>();
        try {
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> document
                    : firestore.query(collection, equalTo).entrySet()) {
                documents.add(new QueryDocumentSnapshot(collection, document.getKey(), document.getValue()));
            }
            task.setResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }
}
