// Replacement of Cloud Firestore (com.google.firebase.firestore.QuerySnapshot).
package d.b.c.u;

import java.util.Iterator;
import java.util.List;

public class w implements Iterable<v> {
    private final List<v> documents;

    public w(List<v> documents) {
        this.documents = documents;
    }

    @Override
    public a iterator() {
        return new a(documents.iterator());
    }

    /** The iterator over the documents of the snapshot. */
    public static class a implements Iterator<v> {
        private final Iterator<v> documents;

        a(Iterator<v> documents) {
            this.documents = documents;
        }

        @Override
        public boolean hasNext() {
            return documents.hasNext();
        }

        @Override
        public v next() {
            return documents.next();
        }
    }
}
