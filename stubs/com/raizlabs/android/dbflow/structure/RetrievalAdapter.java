// Replacement of DBFlow 2 RetrievalAdapter (com.raizlabs.android.dbflow.structure.RetrievalAdapter).
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public abstract class RetrievalAdapter {
    public abstract Model newInstance();

    public abstract void loadFromCursor(Cursor cursor, Model model);

    public abstract boolean exists(Model model);

    public abstract ConditionQueryBuilder getPrimaryModelWhere(Model model);
}
