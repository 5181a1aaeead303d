// Replacement of Room's EmptyResultSetException (androidx.room.EmptyResultSetException).
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
