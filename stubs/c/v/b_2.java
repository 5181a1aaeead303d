// Replacement of Room's EmptyResultSetException (androidx.room.EmptyResultSetException).
package c.v;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
