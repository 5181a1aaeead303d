// Replacement of Room's SharedSQLiteStatement (androidx.room.SharedSQLiteStatement).
package c.v;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class q {
    /** Held while the cached statement is lent out. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    /** The cached statement. */
    public volatile c.x.a.f.f_2 c_4;
    private final k_2 database;

    public q(k_2 database) {
        this.database = database;
    }

    /** createQuery */
    public abstract String b();

    /** acquire: the cached statement when free, else a new one. */
    public c.x.a.f.f_2 a() {
        database.b();
        if (a.compareAndSet(false, true)) {
            if (c_4 == null) c_4 = database.compileStatement(b());
            return c_4;
        }
        return database.compileStatement(b());
    }

    /** release */
    public void c(c.x.a.f.f_2 statement) {
        if (statement == c_4) a.set(false);
    }
}
