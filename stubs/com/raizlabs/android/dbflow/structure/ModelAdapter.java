// Replacement of DBFlow 2 ModelAdapter (com.raizlabs.android.dbflow.structure.ModelAdapter).
package com.raizlabs.android.dbflow.structure;

import android.database.sqlite.SQLiteStatement;

public abstract class ModelAdapter<T extends Model> extends RetrievalAdapter implements InternalAdapter {
    /** The compiled insert statement, cached. */
    public SQLiteStatement a_5;

    /** getModelClass */
    public abstract Class<T> h();

    /** getTableName */
    public abstract String g();
}
