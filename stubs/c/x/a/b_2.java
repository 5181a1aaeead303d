// Replacement of androidx.sqlite SupportSQLiteDatabase (androidx.sqlite.db.SupportSQLiteDatabase).
package c.x.a;

import android.database.Cursor;

public interface b_2 {
    void execSQL(String sql);

    Cursor query(String sql, Object[] args);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    c.x.a.f.f_2 compileStatement(String sql);
}
