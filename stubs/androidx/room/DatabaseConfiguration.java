// Replacement of Room's DatabaseConfiguration (androidx.room.DatabaseConfiguration).
package androidx.room;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public class DatabaseConfiguration {
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final Context context;
    public final String name;
    final List<RoomDatabase.Callback> callbacks;

    DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory factory, List<RoomDatabase.Callback> callbacks) {
        this.sqliteOpenHelperFactory = factory;
        this.context = context;
        this.name = name;
        this.callbacks = callbacks;
    }
}
