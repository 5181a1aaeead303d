// Replacement of Room's RoomOpenHelper (androidx.room.RoomOpenHelper).
package c.v;

import android.database.Cursor;

public class l extends c.x.a.c_2.a {
    private final a delegate;
    private final String identityHash;
    private final String legacyHash;

    public l(c.v.a configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.a);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(c.x.a.b_2 db) {
        delegate.a(db);
        writeIdentity(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(c.x.a.b_2 db, int oldVersion, int newVersion) {
        throw new IllegalStateException("No migration from " + oldVersion + " to " + newVersion + " was given.");
    }

    @Override
    public void onOpen(c.x.a.b_2 db) {
        if (hasMasterTable(db)) {
            String stored = null;
            Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", new Object[0]);
            try {
                if (cursor.moveToFirst()) stored = cursor.getString(0);
            } finally {
                cursor.close();
            }
            if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
                throw new IllegalStateException("Room cannot verify the data integrity: the schema changed but the version number did not.");
            }
        } else {
            b_2 result = delegate.g(db);
            if (!result.a) throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.b);
            delegate.e(db);
            writeIdentity(db);
        }
        delegate.d(db);
    }

    private static boolean hasMasterTable(c.x.a.b_2 db) {
        Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", new Object[0]);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private void writeIdentity(c.x.a.b_2 db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        c.x.a.f.f_2 statement = db.compileStatement("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)");
        statement.c.bindString(1, identityHash);
        statement.b();
    }

    /** Delegate: the generated schema code. */
    public abstract static class a {
        public final int a;

        public a(int version) {
            this.a = version;
        }

        /** createAllTables */
        public abstract void a(c.x.a.b_2 db);

        /** dropAllTables */
        public abstract void b(c.x.a.b_2 db);

        /** onCreate */
        public abstract void c(c.x.a.b_2 db);

        /** onOpen */
        public abstract void d(c.x.a.b_2 db);

        /** onPostMigrate */
        public abstract void e(c.x.a.b_2 db);

        /** onPreMigrate */
        public abstract void f(c.x.a.b_2 db);

        /** onValidateSchema */
        public abstract b_2 g(c.x.a.b_2 db);
    }

    /** ValidationResult */
    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean isValid, String expectedFoundMsg) {
            this.a = isValid;
            this.b = expectedFoundMsg;
        }
    }
}
