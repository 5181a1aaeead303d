// Replacement of Cloud Firestore (com.google.firebase.firestore.Query).
package d.b.c.u;

import com.google.firebase.firestore.FirebaseFirestore;

import d.b.a.d.m.f0;
import d.b.a.d.m.h_2;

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

    /** whereEqualTo(String, Object). */
    public Query d(String field, Object value) {
        Map<String, Object> filters = new LinkedHashMap<>(equalTo);
        filters.put(field, value);
        return new Query(firestore, collection, filters);
    }

    /** get(): the matching documents. */
    public h_2<w> a() {
        f0<w> task = new f0<>();
        try {
            List<v> documents = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> document
                    : firestore.query(collection, equalTo).entrySet()) {
                documents.add(new v(collection, document.getKey(), document.getValue()));
            }
            task.setResult(new w(documents));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }
}
