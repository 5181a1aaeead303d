// Replacement of Room's SharedSQLiteStatement (androidx.room.SharedSQLiteStatement).
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    /** Held while the cached statement is lent out. */
    public final AtomicBoolean mLock = new AtomicBoolean(false);
    /** The cached statement. */
    public volatile FrameworkSQLiteStatement mStmt;
    private final RoomDatabase database;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    /** The cached statement when free, else a new one. */
    public FrameworkSQLiteStatement acquire() {
        database.assertNotMainThread();
        if (mLock.compareAndSet(false, true)) {
            if (mStmt == null) mStmt = database.compileStatement(createQuery());
            return mStmt;
        }
        return database.compileStatement(createQuery());
    }

    public void release(FrameworkSQLiteStatement statement) {
        if (statement == mStmt) mLock.set(false);
    }
}
