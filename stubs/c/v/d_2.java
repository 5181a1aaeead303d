// Replacement of Room's EntityInsertionAdapter (androidx.room.EntityInsertionAdapter).
package c.v;

public abstract class d_2<T> extends q {
    public d_2(k_2 database) {
        super(database);
    }

    /** bind */
    public abstract void d(c.x.a.f.f_2 statement, T entity);

    /** insert */
    public final void f(T entity) {
        c.x.a.f.f_2 statement = a();
        try {
            d(statement, entity);
            statement.b();
        } finally {
            c(statement);
        }
    }

    /** insert all */
    public final void e(Iterable<? extends T> entities) {
        c.x.a.f.f_2 statement = a();
        try {
            for (T entity : entities) {
                d(statement, entity);
                statement.b();
            }
        } finally {
            c(statement);
        }
    }
}
