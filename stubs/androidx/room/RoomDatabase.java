// Replacement of Room's RoomDatabase (androidx.room.RoomDatabase).
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public abstract class RoomDatabase {
    /** The opened database, set by the generated onOpen. */
    public volatile SupportSQLiteDatabase mDatabase;
    /** Callbacks added to the builder. */
    public List<Callback> mCallbacks;
    /** Invalidation tracker over the database's tables. */
    public final InvalidationTracker mInvalidationTracker;
    private SupportSQLiteOpenHelper openHelper;

    public RoomDatabase() {
        mInvalidationTracker = createInvalidationTracker();
    }

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public abstract InvalidationTracker createInvalidationTracker();

    void init(DatabaseConfiguration configuration) {
        openHelper = createOpenHelper(configuration);
        mCallbacks = configuration.callbacks;
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    /**
     * Unlike Room, this always throws on the main thread; there is no allowMainThreadQueries flag
     * to skip the check.
     */
    public void assertNotMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /**
     * Room checks for the main thread here too; this stub does not.
     */
    public void beginTransaction() {
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    /** Once the outermost transaction ends, changed tables are reported. */
    public void endTransaction() {
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) mInvalidationTracker.refresh();
    }

    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mInvalidationTracker.init(db);
    }

    public FrameworkSQLiteStatement compileStatement(String sql) {
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    /**
     * The cancellation signal is ignored here, while Room passes it on to the query.
     */
    public Cursor query(RoomSQLiteQuery query, CancellationSignal signal) {
        return openHelper.getWritableDatabase().query(query.mQuery, query.args());
    }

    public static class Callback {
        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Class<T> klass;
        private final String name;
        private final Context context;
        private final List<Callback> callbacks = new ArrayList<>();

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

            public T build() {
            if (context == null) throw new IllegalArgumentException("Cannot provide null context for the database.");
            T db;
            try {
                // Room names a nested class's implementation with dots turned to underscores
                // (Outer_Db_Impl); getName gives Outer$Db_Impl here.
                db = klass.cast(Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName(), e);
            }
            db.init(new DatabaseConfiguration(context, name, new FrameworkSQLiteOpenHelperFactory(), callbacks));
            return db;
        }
    }
}
