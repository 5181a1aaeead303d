// Replacement of the R8-merged statics of Room (androidx.room.Room) and DBFlow 2's FlowManager (com.raizlabs.android.dbflow.config.FlowManager).
package c.v;

import android.content.Context;

import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public class j_2 {
    private static Context context;
    private static DatabaseHolder holder;
    private static final TypeConverter DATE_CONVERTER = new TypeConverter.DateConverter();

    /** Room.databaseBuilder */
    public static <T extends k_2> k_2.a<T> l(Context context, Class<T> klass, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name.");
        }
        return new k_2.a<>(context, klass, name);
    }

    /** FlowManager.init: loads the app's generated database holder. */
    public static synchronized void u(Context appContext) {
        m();
        context = appContext;
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The generated database holder is missing", e);
        }
    }

    /** FlowManager.destroy */
    public static synchronized void m() {
        if (holder != null) holder.close();
        holder = null;
    }

    /** FlowManager.getContext */
    public static Context n() {
        if (context == null) throw new IllegalStateException("You must provide a valid FlowManager instance. Call init(context) first.");
        return context;
    }

    /** FlowManager.getDatabaseForTable */
    public static BaseDatabaseDefinition o(Class<?> table) {
        BaseDatabaseDefinition database = holder == null ? null : holder.getDatabaseForTable(table);
        if (database == null) throw new IllegalStateException("Table: " + table.getName() + " is not registered with a Database.");
        return database;
    }

    /** FlowManager.getModelAdapter */
    public static ModelAdapter q(Class<?> table) {
        return holder == null ? null : holder.getModelAdapter(table);
    }

    /** FlowManager.getModelAdapter, asked for a cached table */
    public static ModelAdapter r(Class<?> table) {
        return q(table);
    }

    /** FlowManager.getTableName */
    public static String s(Class<?> table) {
        ModelAdapter adapter = q(table);
        if (adapter == null) throw new IllegalStateException("Could not find a table name for " + table.getName());
        return adapter.getTableName();
    }

    /** FlowManager.getTypeConverterForClass */
    public static TypeConverter t(Class<?> type) {
        return Date.class.isAssignableFrom(type) ? DATE_CONVERTER : null;
    }
}
