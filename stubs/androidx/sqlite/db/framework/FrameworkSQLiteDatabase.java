// Replacement of androidx.sqlite FrameworkSQLiteDatabase (androidx.sqlite.db.framework.FrameworkSQLiteDatabase).
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    public final SQLiteDatabase mDelegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase database) {
        this.mDelegate = database;
    }

    @Override
    public void execSQL(String sql) {
        mDelegate.execSQL(sql);
    }

    /** Runs a query whose arguments keep their types (null, long, double, String, byte[]). */
    @Override
    public Cursor query(String sql, Object[] args) {
        return mDelegate.rawQueryWithFactory((db, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                // Unlike androidx binding, Integer, Float and Boolean go through bindString here
                // (true as "true", not 1), and unknown types are turned into strings, not
                // rejected.
                if (arg == null) query.bindNull(i + 1);
                else if (arg instanceof Long) query.bindLong(i + 1, (Long) arg);
                else if (arg instanceof Double) query.bindDouble(i + 1, (Double) arg);
                else if (arg instanceof byte[]) query.bindBlob(i + 1, (byte[]) arg);
                else query.bindString(i + 1, arg.toString());
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, new String[0], null);
    }

    @Override
    public void beginTransaction() {
        mDelegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        mDelegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        mDelegate.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return mDelegate.inTransaction();
    }

    @Override
    public FrameworkSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(mDelegate.compileStatement(sql));
    }
}
