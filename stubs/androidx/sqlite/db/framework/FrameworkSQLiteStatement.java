// Replacement of androidx.sqlite FrameworkSQLiteStatement (androidx.sqlite.db.framework.FrameworkSQLiteStatement).
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

public class FrameworkSQLiteStatement {
    public final SQLiteStatement mDelegate;

    public FrameworkSQLiteStatement(SQLiteStatement statement) {
        this.mDelegate = statement;
    }

    public int executeUpdateDelete() {
        return mDelegate.executeUpdateDelete();
    }

    public long executeInsert() {
        return mDelegate.executeInsert();
    }
}
