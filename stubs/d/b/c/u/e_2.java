// Replacement of Cloud Firestore (com.google.firebase.firestore.DocumentReference).
package d.b.c.u;

import com.google.firebase.firestore.FirebaseFirestore;

import d.b.a.d.m.f0;
import d.b.a.d.m.h_2;

import java.util.Map;

public class e_2 {
    public final FirebaseFirestore firestore;
    public final String collection;
    public final String id;

    public e_2(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /** update(Map): sets those fields of the existing document. */
    public h_2<Void> a(Map<String, Object> data) {
        f0<Void> task = new f0<>();
        try {
            firestore.update(collection, id, data);
            task.setResult(null);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }
}
