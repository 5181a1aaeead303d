// Replacement of DBFlow 2 InternalAdapter (com.raizlabs.android.dbflow.structure.InternalAdapter).
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;

public interface InternalAdapter {
    /** bindToStatement */
    void c(SQLiteStatement statement, Model model);

    /** updateAutoIncrement */
    void a(Model model, long id);

    /** bindToContentValues */
    void e(ContentValues values, Model model);
}
