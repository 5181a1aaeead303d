// Replacement of Room's EntityDeletionOrUpdateAdapter (androidx.room.EntityDeletionOrUpdateAdapter).
package c.v;

public abstract class c_2<T> extends q {
    public c_2(k_2 database) {
        super(database);
    }

    /** bind */
    public abstract void d(c.x.a.f.f_2 statement, T entity);

    /** handle: the number of rows changed. */
    public final int e(T entity) {
        c.x.a.f.f_2 statement = a();
        try {
            d(statement, entity);
            return statement.a();
        } finally {
            c(statement);
        }
    }
}
