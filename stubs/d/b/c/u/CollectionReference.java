// Replacement of Cloud Firestore (com.google.firebase.firestore.CollectionReference).
package d.b.c.u;

import com.google.firebase.firestore.FirebaseFirestore;

import d.b.a.d.m.f0;
import d.b.a.d.m.h_2;

import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionReference extends Query {
    public CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection, new LinkedHashMap<>());
    }

    /** add(Object): a new document under a new id. */
    public h_2<e_2> e(Map<String, Object> data) {
        f0<e_2> task = new f0<>();
        try {
            task.setResult(new e_2(firestore, collection, firestore.add(collection, data)));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    /** document(String). */
    public e_2 f(String documentId) {
        return new e_2(firestore, collection, documentId);
    }
}
