// Replacement of DBFlow 2 InternalAdapter (com.raizlabs.android.dbflow.structure.InternalAdapter).
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;

public interface InternalAdapter {
    void bindToStatement(SQLiteStatement statement, Model model);

    void updateAutoIncrement(Model model, long id);

    void bindToContentValues(ContentValues values, Model model);
}
