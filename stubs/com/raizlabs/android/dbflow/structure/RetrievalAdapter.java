// Replacement of DBFlow 2 RetrievalAdapter (com.raizlabs.android.dbflow.structure.RetrievalAdapter).
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public abstract class RetrievalAdapter {
    /** newInstance */
    public abstract Model b();

    /** loadFromCursor */
    public abstract void d(Cursor cursor, Model model);

    /** exists */
    public abstract boolean f(Model model);

    /** getPrimaryModelWhere */
    public abstract ConditionQueryBuilder i(Model model);
}
