// Replacement of DBFlow 2 ModelAdapter (com.raizlabs.android.dbflow.structure.ModelAdapter).
package com.raizlabs.android.dbflow.structure;

import android.database.sqlite.SQLiteStatement;

public abstract class ModelAdapter<T extends Model> extends RetrievalAdapter implements InternalAdapter {
    /** The compiled insert statement, cached. */
    public SQLiteStatement insertStatement;

    public abstract Class<T> getModelClass();

    public abstract String getTableName();
}
