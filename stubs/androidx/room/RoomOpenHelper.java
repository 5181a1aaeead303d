// Replacement of Room's RoomOpenHelper (androidx.room.RoomOpenHelper).
package androidx.room;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
        writeIdentity(db);
        delegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Unlike Room, no migration is looked up or run, and there is no destructive fallback:
        // every upgrade throws.
        throw new IllegalStateException("No migration from " + oldVersion + " to " + newVersion + " was given.");
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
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
            ValidationResult result = delegate.onValidateSchema(db);
            if (!result.isValid) throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
            delegate.onPostMigrate(db);
            writeIdentity(db);
        }
        delegate.onOpen(db);
    }

    private static boolean hasMasterTable(SupportSQLiteDatabase db) {
        Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", new Object[0]);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private void writeIdentity(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        FrameworkSQLiteStatement statement = db.compileStatement("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)");
        statement.mDelegate.bindString(1, identityHash);
        statement.executeInsert();
    }

    /** The generated schema code. */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        public abstract void onPostMigrate(SupportSQLiteDatabase db);

        public abstract void onPreMigrate(SupportSQLiteDatabase db);

        public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
    }

    public static class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
