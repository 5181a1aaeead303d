// Replacement of androidx.sqlite SupportSQLiteOpenHelper (androidx.sqlite.db.SupportSQLiteOpenHelper).
package c.x.a;

import android.content.Context;

public interface c_2 {
    c.x.a.b_2 getWritableDatabase();

    /** Callback: the schema hooks of a database with a version. */
    abstract class a {
        public final int a;

        public a(int version) {
            this.a = version;
        }

        public void onConfigure(c.x.a.b_2 db) {
        }

        public abstract void onCreate(c.x.a.b_2 db);

        public abstract void onUpgrade(c.x.a.b_2 db, int oldVersion, int newVersion);

        public void onOpen(c.x.a.b_2 db) {
        }
    }

    /** Configuration: where the database lives and who handles its schema. */
    class b_2 {
        public final Context a;
        public final String b;
        public final a c;

        public b_2(Context context, String name, a callback, boolean noBackupDirectory) {
            this.a = context;
            this.b = name;
            this.c = callback;
        }
    }

    /** Factory of open helpers. */
    interface Factory {
        c_2 a(b_2 configuration);
    }
}
