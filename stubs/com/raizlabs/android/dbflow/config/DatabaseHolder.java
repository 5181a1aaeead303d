// Replacement of DBFlow 2 DatabaseHolder (com.raizlabs.android.dbflow.config.DatabaseHolder).
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseHolder {
    private final List<BaseDatabaseDefinition> databases = new ArrayList<>();
    private final Map<Class<?>, BaseDatabaseDefinition> databaseForTable = new HashMap<>();

    protected void add(BaseDatabaseDefinition database) {
        databases.add(database);
        for (Class<?> table : database.adapters.keySet()) databaseForTable.put(table, database);
    }

    public BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    public ModelAdapter getModelAdapter(Class<?> table) {
        BaseDatabaseDefinition database = databaseForTable.get(table);
        return database == null ? null : database.adapters.get(table);
    }

    public void close() {
        for (BaseDatabaseDefinition database : databases) database.close();
    }
}
