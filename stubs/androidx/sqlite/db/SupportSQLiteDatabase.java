// Replacement of androidx.sqlite SupportSQLiteDatabase (androidx.sqlite.db.SupportSQLiteDatabase).
package androidx.sqlite.db;

import android.database.Cursor;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    Cursor query(String sql, Object[] args);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    /**
     * Room's interface returns a SupportSQLiteStatement; this one returns the framework class.
     */
    FrameworkSQLiteStatement compileStatement(String sql);
}
