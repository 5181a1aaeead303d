// Replacement of DBFlow 2 InternalAdapter (com.raizlabs.android.dbflow.structure.InternalAdapter).
package d.f.a.a.f;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;

public interface f_2 {
    /** bindToStatement */
    void c(SQLiteStatement statement, h_2 model);

    /** updateAutoIncrement */
    void a(h_2 model, long id);

    /** bindToContentValues */
    void e(ContentValues values, h_2 model);
}
