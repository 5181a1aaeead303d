// Replacement of Room's RoomSQLiteQuery (androidx.room.RoomSQLiteQuery).
package androidx.room;

public class RoomSQLiteQuery {
    /** The SQL text. */
    public String mQuery;
    private Object[] bindings;

    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        RoomSQLiteQuery statement = new RoomSQLiteQuery();
        statement.mQuery = query;
        statement.bindings = new Object[argumentCount];
        return statement;
    }

    public void bindNull(int index) {
        bindings[index - 1] = null;
    }

    public void bindString(int index, String value) {
        bindings[index - 1] = value;
    }

    /** Queries are not pooled here, so there is nothing to hand back. */
    public void release() {
    }

    Object[] args() {
        return bindings.clone();
    }
}
