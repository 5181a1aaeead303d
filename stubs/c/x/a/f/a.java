// Replacement of androidx.sqlite FrameworkSQLiteDatabase (androidx.sqlite.db.framework.FrameworkSQLiteDatabase).
package c.x.a.f;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import c.x.a.b_2;

public class a implements b_2 {
    public final SQLiteDatabase c;

    public a(SQLiteDatabase database) {
        this.c = database;
    }

    @Override
    public void execSQL(String sql) {
        c.execSQL(sql);
    }

    /** Runs a query whose arguments keep their types (null, long, double, String, byte[]). */
    @Override
    public Cursor query(String sql, Object[] args) {
        return c.rawQueryWithFactory((db, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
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
        c.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        c.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        c.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return c.inTransaction();
    }

    @Override
    public f_2 compileStatement(String sql) {
        return new f_2(c.compileStatement(sql));
    }
}
