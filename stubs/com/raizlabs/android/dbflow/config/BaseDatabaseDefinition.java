// Replacement of DBFlow 2 BaseDatabaseDefinition (com.raizlabs.android.dbflow.config.BaseDatabaseDefinition).
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseDatabaseDefinition {
    final Map<Class<?>, ModelAdapter> adapters = new LinkedHashMap<>();
    private final Map<Class<?>, String[]> queries = new HashMap<>();
    private final String name;
    private final int version;
    private SQLiteOpenHelper helper;

    protected BaseDatabaseDefinition(String name, int version) {
        this.name = name;
        this.version = version;
    }

    /** Registers a table: its adapter, its CREATE statement and the INSERT its adapter binds. */
    protected void addModelAdapter(ModelAdapter adapter, String creationQuery, String insertQuery) {
        adapters.put(adapter.getModelClass(), adapter);
        queries.put(adapter.getModelClass(), new String[]{creationQuery, insertQuery});
    }

    public String insertQuery(Class<?> table) {
        return queries.get(table)[1];
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String[] tableQueries : queries.values()) db.execSQL(tableQueries[0]);
                }

                // Empty here; DBFlow's helper creates missing tables and runs migrations on
                // upgrade.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    synchronized void close() {
        if (helper != null) helper.close();
        helper = null;
    }
}
