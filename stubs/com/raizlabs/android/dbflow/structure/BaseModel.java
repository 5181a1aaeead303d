// Replacement of DBFlow 2 BaseModel (com.raizlabs.android.dbflow.structure.BaseModel).
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;

public abstract class BaseModel implements Model {
    /** Action */
    public enum Action {
        SAVE, INSERT, UPDATE, DELETE
    }

    /** getModelAdapter */
    @SuppressWarnings("unchecked")
    public ModelAdapter a() {
        return c.v.j_2.q(getClass());
    }

    /** save: updates the row with this model's key, or inserts it when there is none. */
    public void b() {
        ModelAdapter adapter = a();
        BaseDatabaseDefinition definition = c.v.j_2.o(getClass());
        SQLiteDatabase db = definition.a();
        ContentValues values = new ContentValues();
        adapter.e(values, this);
        if (db.updateWithOnConflict(adapter.g(), values, adapter.i(this).a(), null, SQLiteDatabase.CONFLICT_ABORT) == 0) {
            if (adapter.a_5 == null) adapter.a_5 = db.compileStatement(definition.insertQuery(getClass()));
            adapter.c(adapter.a_5, this);
            adapter.a(this, adapter.a_5.executeInsert());
        }
    }

    /** delete: removes the row with this model's key. */
    public void c() {
        ModelAdapter adapter = a();
        c.v.j_2.o(getClass()).a().delete(adapter.g(), adapter.i(this).a(), null);
    }
}
