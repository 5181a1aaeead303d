// Replacement of Room's RoomSQLiteQuery (androidx.room.RoomSQLiteQuery).
package c.v;

public class m {
    /** The SQL text. */
    public String c;
    private Object[] bindings;

    /** acquire */
    public static m r(String query, int argumentCount) {
        m statement = new m();
        statement.c = query;
        statement.bindings = new Object[argumentCount];
        return statement;
    }

    /** bindNull */
    public void E(int index) {
        bindings[index - 1] = null;
    }

    /** bindString */
    public void K(int index, String value) {
        bindings[index - 1] = value;
    }

    /** release: queries are not pooled here, so there is nothing to hand back. */
    public void X() {
    }

    Object[] args() {
        return bindings.clone();
    }
}
