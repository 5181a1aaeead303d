// Replacement of androidx.sqlite FrameworkSQLiteStatement (androidx.sqlite.db.framework.FrameworkSQLiteStatement).
package c.x.a.f;

import android.database.sqlite.SQLiteStatement;

public class f_2 {
    public final SQLiteStatement c;

    public f_2(SQLiteStatement statement) {
        this.c = statement;
    }

    /** executeUpdateDelete */
    public int a() {
        return c.executeUpdateDelete();
    }

    /** executeInsert */
    public long b() {
        return c.executeInsert();
    }
}
