// Replacement of androidx.sqlite FrameworkSQLiteOpenHelper and its factory (androidx.sqlite.db.framework).
package c.x.a.f;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import c.x.a.c_2;

public class e_2 implements c_2 {
    private final SQLiteOpenHelper helper;
    private c.x.a.f.a wrapped;

    public e_2(final c_2.b_2 configuration) {
        final c_2.a callback = configuration.c;
        helper = new SQLiteOpenHelper(configuration.a, configuration.b, null, callback.a) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                callback.onConfigure(wrap(db));
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
    }

    private synchronized c.x.a.f.a wrap(SQLiteDatabase db) {
        if (wrapped == null || wrapped.c != db) wrapped = new c.x.a.f.a(db);
        return wrapped;
    }

    @Override
    public c.x.a.f.a getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    /** The factory that builds this helper. */
    public static final class d implements c_2.Factory {
        @Override
        public c_2 a(c_2.b_2 configuration) {
            return new e_2(configuration);
        }
    }
}
