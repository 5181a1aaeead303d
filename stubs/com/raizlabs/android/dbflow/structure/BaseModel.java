// Replacement of DBFlow 2 BaseModel (com.raizlabs.android.dbflow.structure.BaseModel).
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

public abstract class BaseModel implements Model {
    public enum Action {
        SAVE, INSERT, UPDATE, DELETE
    }

    @SuppressWarnings("unchecked")
    public ModelAdapter getModelAdapter() {
        return FlowManager.getModelAdapter(getClass());
    }

    /** Updates the row with this model's key, or inserts it when there is none. */
    public void save() {
        // No change notice is sent here or in delete, unlike DBFlow, which notifies registered
        // observers.
        ModelAdapter adapter = getModelAdapter();
        BaseDatabaseDefinition definition = FlowManager.getDatabaseForTable(getClass());
        SQLiteDatabase db = definition.getWritableDatabase();
        ContentValues values = new ContentValues();
        adapter.bindToContentValues(values, this);
        if (db.updateWithOnConflict(adapter.getTableName(), values, adapter.getPrimaryModelWhere(this).getQuery(), null, SQLiteDatabase.CONFLICT_ABORT) == 0) {
            if (adapter.insertStatement == null) adapter.insertStatement = db.compileStatement(definition.insertQuery(getClass()));
            adapter.bindToStatement(adapter.insertStatement, this);
            adapter.updateAutoIncrement(this, adapter.insertStatement.executeInsert());
        }
    }

    /** Removes the row with this model's key. */
    public void delete() {
        ModelAdapter adapter = getModelAdapter();
        FlowManager.getDatabaseForTable(getClass()).getWritableDatabase().delete(adapter.getTableName(), adapter.getPrimaryModelWhere(this).getQuery(), null);
    }
}
