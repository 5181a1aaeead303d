// Replacement of DBFlow 2's FlowManager (com.raizlabs.android.dbflow.config.FlowManager).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public class FlowManager {
    private static Context context;
    private static DatabaseHolder holder;
    private static final TypeConverter DATE_CONVERTER = new TypeConverter.DateConverter();

    /** Loads the app's generated database holder. */
    public static synchronized void init(Context appContext) {
        destroy();
        context = appContext;
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The generated database holder is missing", e);
        }
    }

    public static synchronized void destroy() {
        if (holder != null) holder.close();
        holder = null;
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("You must provide a valid FlowManager instance. Call init(context) first.");
        return context;
    }

    public static BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        BaseDatabaseDefinition database = holder == null ? null : holder.getDatabaseForTable(table);
        if (database == null) throw new IllegalStateException("Table: " + table.getName() + " is not registered with a Database.");
        return database;
    }

    public static ModelAdapter getModelAdapter(Class<?> table) {
        return holder == null ? null : holder.getModelAdapter(table);
    }

    public static String getTableName(Class<?> table) {
        ModelAdapter adapter = getModelAdapter(table);
        if (adapter == null) throw new IllegalStateException("Could not find a table name for " + table.getName());
        return adapter.getTableName();
    }

    /**
     * Only Date has a converter here; DBFlow also has built-in Boolean and Calendar converters.
     */
    public static TypeConverter getTypeConverterForClass(Class<?> type) {
        return Date.class.isAssignableFrom(type) ? DATE_CONVERTER : null;
    }
}
