// Replacement of Cloud Firestore (com.google.firebase.firestore.QuerySnapshot).
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

/**
 * Only iteration is offered here, while the library's class also has getDocuments, size and
 * isEmpty.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;

    public QuerySnapshot(List<QueryDocumentSnapshot> documents) {
        this.documents = documents;
    }

    @Override
    public QuerySnapshotIterator iterator() {
        return new QuerySnapshotIterator(documents.iterator());
    }

    /** The iterator over the documents of the snapshot. */
    public static class QuerySnapshotIterator implements Iterator<QueryDocumentSnapshot> {
        private final Iterator<QueryDocumentSnapshot> documents;

        QuerySnapshotIterator(Iterator<QueryDocumentSnapshot> documents) {
            this.documents = documents;
        }

        @Override
        public boolean hasNext() {
            return documents.hasNext();
        }

        @Override
        public QueryDocumentSnapshot next() {
            return documents.next();
        }
    }
}
