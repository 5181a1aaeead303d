package com.jalvofen.apps.briradex.room;

import android.content.Context;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.data.call.CallDao;
import app.data.call.CallDaoImpl;
import app.data.call.ContactDao;
import app.data.call.ContactDaoImpl;
import app.data.call.PhoneDaoImpl;
import app.data.call.PhoneDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Creates the schema, checks an opened database against the expected layout, and hands out one
 * lazily created DAO per type.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile CallDao callDaoImpl;
    public volatile PhoneDao phoneDaoImpl;
    public volatile ContactDao contactDaoImpl;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The first hash passed to the helper must equal the one inserted into
        // room_master_table in createAllTables(). A schema change that updates only one of them leaves the two
        // out of step.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                ((FrameworkSQLiteDatabase) db).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `Phone` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT, `title` TEXT, `category` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `region` TEXT, `type` INTEGER NOT NULL)");
                FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) db;
                // A unique index means two Phone rows cannot share a number, and inserting a
                // duplicate number fails. SQLite still allows several rows with a NULL number.
                database.mDelegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Phone_number` ON `Phone` (`number`)");
                // Call rows are keyed by date, so two calls with the same date value cannot both
                // be stored.
                database.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `Call` (`date` INTEGER, `number` TEXT, `title` TEXT, `type` INTEGER NOT NULL, `isBlackMask` INTEGER NOT NULL, `isWhiteMask` INTEGER NOT NULL, `contact_title` TEXT, `isLocal` INTEGER NOT NULL, `phone_title` TEXT, `phone_type` INTEGER NOT NULL, `category` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `region` TEXT, PRIMARY KEY(`date`))");
                database.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT, `title` TEXT, `isLocal` INTEGER NOT NULL)");
                // Contact numbers are unique in the same way as Phone numbers.
                database.mDelegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Contact_number` ON `Contact` (`number`)");
                database.mDelegate.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the identity hash passed to the helper below.
                database.mDelegate.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e74c95aa6274dfa1d82e9dbf60c3788')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) db;
                // Drops all three tables. No foreign keys link them, so the drop order does not
                // matter.
                database.mDelegate.execSQL("DROP TABLE IF EXISTS `Phone`");
                database.mDelegate.execSQL("DROP TABLE IF EXISTS `Call`");
                database.mDelegate.execSQL("DROP TABLE IF EXISTS `Contact`");
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null)
                    for (RoomDatabase.Callback callback : list)
                        if (callback == null) throw null;
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null)
                    for (RoomDatabase.Callback callback : list)
                        if (callback == null) throw null;
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened database is stored before internalInitInvalidationTracker(db) and the registered callbacks run, so
                // they can rely on it.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null)
                    for (RoomDatabase.Callback callback : list)
                        callback.onOpen(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) { }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) { DBUtil.dropFtsSyncTriggers(db); }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // This must list the same columns, types and NOT NULL flags as the Phone CREATE
                // statement in createAllTables(), or the comparison below fails for every existing database.
                HashMap<String, TableInfo.Column> _columns = new HashMap<>(7);
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columns.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                _columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columns.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
                _columns.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
                _columns.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
                _columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> _indices = new HashSet<>(1);
                _indices.add(new TableInfo.Index("index_Phone_number", true, Arrays.asList("number")));
                TableInfo _infoPhone = new TableInfo("Phone", _columns, _foreignKeys, _indices);
                TableInfo _existingPhone = TableInfo.read(db, "Phone");
                // On a mismatch, returns a failed result showing the expected and found layouts.
                // The remaining tables are not checked.
                if (!_infoPhone.equals(_existingPhone)) {
                    return new RoomOpenHelper.ValidationResult(false, "Phone(com.jalvofen.apps.briradex.room.Phone).\n"
                            + " Expected:\n" + _infoPhone + "\n"
                            + " Found:\n" + _existingPhone);
                }
                // Thirteen columns, matching the Call CREATE statement. date is the only key
                // column and allows NULL.
                HashMap<String, TableInfo.Column> _columnsCall = new HashMap<>(13);
                _columnsCall.put("date", new TableInfo.Column("date", "INTEGER", false, 1, null, 1));
                _columnsCall.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                _columnsCall.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsCall.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsCall.put("isBlackMask", new TableInfo.Column("isBlackMask", "INTEGER", true, 0, null, 1));
                _columnsCall.put("isWhiteMask", new TableInfo.Column("isWhiteMask", "INTEGER", true, 0, null, 1));
                _columnsCall.put("contact_title", new TableInfo.Column("contact_title", "TEXT", false, 0, null, 1));
                _columnsCall.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, 1));
                _columnsCall.put("phone_title", new TableInfo.Column("phone_title", "TEXT", false, 0, null, 1));
                _columnsCall.put("phone_type", new TableInfo.Column("phone_type", "INTEGER", true, 0, null, 1));
                _columnsCall.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
                _columnsCall.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
                _columnsCall.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCall = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCall = new HashSet<>(0);
                TableInfo _infoCall = new TableInfo("Call", _columnsCall, _foreignKeysCall, _indicesCall);
                TableInfo _existingCall = TableInfo.read(db, "Call");
                if (!_infoCall.equals(_existingCall)) {
                    return new RoomOpenHelper.ValidationResult(false, "Call(com.jalvofen.apps.briradex.room.Call).\n"
                            + " Expected:\n" + _infoCall + "\n"
                            + " Found:\n" + _existingCall);
                }
                // Four columns plus the unique number index, matching the Contact CREATE
                // statement.
                HashMap<String, TableInfo.Column> _columnsContact = new HashMap<>(4);
                _columnsContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsContact.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                _columnsContact.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsContact.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesContact = new HashSet<>(1);
                _indicesContact.add(new TableInfo.Index("index_Contact_number", true, Arrays.asList("number")));
                TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
                TableInfo _existingContact = TableInfo.read(db, "Contact");
                if (!_infoContact.equals(_existingContact)) {
                    return new RoomOpenHelper.ValidationResult(false, "Contact(com.jalvofen.apps.briradex.room.Contact).\n"
                            + " Expected:\n" + _infoContact + "\n"
                            + " Found:\n" + _existingContact);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4e74c95aa6274dfa1d82e9dbf60c3788", "83227ab21b5430c6a7c969a20d3305ea");
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, helper, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // These table names must match the names created in createAllTables().
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Phone", "Call", "Contact");
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built DAO, and
     * the second check inside the lock stops two threads from each creating one.
     */
    @Override
    public PhoneDao phoneDao() {
        if (phoneDaoImpl != null)
            return phoneDaoImpl;
        synchronized(this) {
            if(phoneDaoImpl == null)
                phoneDaoImpl = new PhoneDaoImpl(this);
        }
        return phoneDaoImpl;
    }

    @Override
    public ContactDao contactDao() {
        if (contactDaoImpl != null)
            return contactDaoImpl;
        synchronized(this) {
            if(contactDaoImpl == null)
                contactDaoImpl = new ContactDaoImpl(this);
        }
        return contactDaoImpl;
    }

    @Override
    public CallDao callDao() {
        if(callDaoImpl != null)
            return callDaoImpl;
        synchronized(this) {
            if(callDaoImpl == null)
                callDaoImpl = new CallDaoImpl(this);
        }
        return callDaoImpl;
    }
}
