// Replacement of Room's EntityDeletionOrUpdateAdapter (androidx.room.EntityDeletionOrUpdateAdapter).
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(FrameworkSQLiteStatement statement, T entity);

    /** The number of rows changed. */
    public final int handle(T entity) {
        FrameworkSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
