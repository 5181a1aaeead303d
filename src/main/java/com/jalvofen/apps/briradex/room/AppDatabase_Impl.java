package com.jalvofen.apps.briradex.room;

import android.content.Context;

import c.v.h_2;
import c.v.k_2;
import c.v.l;
import c.v.t.c_2;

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
    public c.x.a.c_2 f(c.v.a configuration) {
        // Schema version 1. The first hash passed to the helper must equal the one inserted into
        // room_master_table in a(). A schema change that updates only one of them leaves the two
        // out of step.
        l helper = new l(configuration, new l.a(1) {

            @Override
            public void a(c.x.a.b_2 db) {
                ((c.x.a.f.a) db).c.execSQL("CREATE TABLE IF NOT EXISTS `Phone` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT, `title` TEXT, `category` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `region` TEXT, `type` INTEGER NOT NULL)");
                c.x.a.f.a database = (c.x.a.f.a) db;
                // A unique index means two Phone rows cannot share a number, and inserting a
                // duplicate number fails. SQLite still allows several rows with a NULL number.
                database.c.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Phone_number` ON `Phone` (`number`)");
                // Call rows are keyed by date, so two calls with the same date value cannot both
                // be stored.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `Call` (`date` INTEGER, `number` TEXT, `title` TEXT, `type` INTEGER NOT NULL, `isBlackMask` INTEGER NOT NULL, `isWhiteMask` INTEGER NOT NULL, `contact_title` TEXT, `isLocal` INTEGER NOT NULL, `phone_title` TEXT, `phone_type` INTEGER NOT NULL, `category` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `region` TEXT, PRIMARY KEY(`date`))");
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT, `title` TEXT, `isLocal` INTEGER NOT NULL)");
                // Contact numbers are unique in the same way as Phone numbers.
                database.c.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Contact_number` ON `Contact` (`number`)");
                database.c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the identity hash passed to the helper below.
                database.c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e74c95aa6274dfa1d82e9dbf60c3788')");
            }

            @Override
            public void b(c.x.a.b_2 db) {
                c.x.a.f.a database = (c.x.a.f.a) db;
                // Drops all three tables. No foreign keys link them, so the drop order does not
                // matter.
                database.c.execSQL("DROP TABLE IF EXISTS `Phone`");
                database.c.execSQL("DROP TABLE IF EXISTS `Call`");
                database.c.execSQL("DROP TABLE IF EXISTS `Contact`");
                List<k_2.b_2> list = AppDatabase_Impl.this.h;
                if (list != null)
                    for (k_2.b_2 callback : list)
                        if (callback == null) throw null;
            }

            @Override
            public void c(c.x.a.b_2 db) {
                List<k_2.b_2> list = AppDatabase_Impl.this.h;
                if (list != null)
                    for (k_2.b_2 callback : list)
                        if (callback == null) throw null;
            }

            @Override
            public void d(c.x.a.b_2 db) {
                // The opened database is stored before i(db) and the registered callbacks run, so
                // they can rely on it.
                AppDatabase_Impl.this.a_5 = db;
                AppDatabase_Impl.this.i(db);
                List<k_2.b_2> list = AppDatabase_Impl.this.h;
                if (list != null)
                    for (k_2.b_2 callback : list)
                        callback.a(db);
            }

            @Override
            public void e(c.x.a.b_2 db) { }

            @Override
            public void f(c.x.a.b_2 db) { c.v.t.b_2.a(db); }

            @Override
            public l.b_2 g(c.x.a.b_2 db) {
                // This must list the same columns, types and NOT NULL flags as the Phone CREATE
                // statement in a(), or the comparison below fails for every existing database.
                HashMap<String, c_2.a> _columns = new HashMap<>(7);
                _columns.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
                _columns.put("number", new c_2.a("number", "TEXT", false, 0, null, 1));
                _columns.put("title", new c_2.a("title", "TEXT", false, 0, null, 1));
                _columns.put("category", new c_2.a("category", "INTEGER", true, 0, null, 1));
                _columns.put("rating", new c_2.a("rating", "INTEGER", true, 0, null, 1));
                _columns.put("region", new c_2.a("region", "TEXT", false, 0, null, 1));
                _columns.put("type", new c_2.a("type", "INTEGER", true, 0, null, 1));
                HashSet<c_2.b_2> _foreignKeys = new HashSet<>(0);
                HashSet<c_2.d_2> _indices = new HashSet<>(1);
                _indices.add(new c_2.d_2("index_Phone_number", true, Arrays.asList("number")));
                c_2 _infoPhone = new c_2("Phone", _columns, _foreignKeys, _indices);
                c_2 _existingPhone = c_2.a(db, "Phone");
                // On a mismatch, returns a failed result showing the expected and found layouts.
                // The remaining tables are not checked.
                if (!_infoPhone.equals(_existingPhone)) {
                    return new l.b_2(false, "Phone(com.jalvofen.apps.briradex.room.Phone).\n"
                            + " Expected:\n" + _infoPhone + "\n"
                            + " Found:\n" + _existingPhone);
                }
                // Thirteen columns, matching the Call CREATE statement. date is the only key
                // column and allows NULL.
                HashMap<String, c_2.a> _columnsCall = new HashMap<>(13);
                _columnsCall.put("date", new c_2.a("date", "INTEGER", false, 1, null, 1));
                _columnsCall.put("number", new c_2.a("number", "TEXT", false, 0, null, 1));
                _columnsCall.put("title", new c_2.a("title", "TEXT", false, 0, null, 1));
                _columnsCall.put("type", new c_2.a("type", "INTEGER", true, 0, null, 1));
                _columnsCall.put("isBlackMask", new c_2.a("isBlackMask", "INTEGER", true, 0, null, 1));
                _columnsCall.put("isWhiteMask", new c_2.a("isWhiteMask", "INTEGER", true, 0, null, 1));
                _columnsCall.put("contact_title", new c_2.a("contact_title", "TEXT", false, 0, null, 1));
                _columnsCall.put("isLocal", new c_2.a("isLocal", "INTEGER", true, 0, null, 1));
                _columnsCall.put("phone_title", new c_2.a("phone_title", "TEXT", false, 0, null, 1));
                _columnsCall.put("phone_type", new c_2.a("phone_type", "INTEGER", true, 0, null, 1));
                _columnsCall.put("category", new c_2.a("category", "INTEGER", true, 0, null, 1));
                _columnsCall.put("rating", new c_2.a("rating", "INTEGER", true, 0, null, 1));
                _columnsCall.put("region", new c_2.a("region", "TEXT", false, 0, null, 1));
                HashSet<c_2.b_2> _foreignKeysCall = new HashSet<>(0);
                HashSet<c_2.d_2> _indicesCall = new HashSet<>(0);
                c_2 _infoCall = new c_2("Call", _columnsCall, _foreignKeysCall, _indicesCall);
                c_2 _existingCall = c_2.a(db, "Call");
                if (!_infoCall.equals(_existingCall)) {
                    return new l.b_2(false, "Call(com.jalvofen.apps.briradex.room.Call).\n"
                            + " Expected:\n" + _infoCall + "\n"
                            + " Found:\n" + _existingCall);
                }
                // Four columns plus the unique number index, matching the Contact CREATE
                // statement.
                HashMap<String, c_2.a> _columnsContact = new HashMap<>(4);
                _columnsContact.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsContact.put("number", new c_2.a("number", "TEXT", false, 0, null, 1));
                _columnsContact.put("title", new c_2.a("title", "TEXT", false, 0, null, 1));
                _columnsContact.put("isLocal", new c_2.a("isLocal", "INTEGER", true, 0, null, 1));
                HashSet<c_2.b_2> _foreignKeysContact = new HashSet<>(0);
                HashSet<c_2.d_2> _indicesContact = new HashSet<>(1);
                _indicesContact.add(new c_2.d_2("index_Contact_number", true, Arrays.asList("number")));
                c_2 _infoContact = new c_2("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
                c_2 _existingContact = c_2.a(db, "Contact");
                if (!_infoContact.equals(_existingContact)) {
                    return new l.b_2(false, "Contact(com.jalvofen.apps.briradex.room.Contact).\n"
                            + " Expected:\n" + _infoContact + "\n"
                            + " Found:\n" + _existingContact);
                }
                // Reached only when all three tables match.
                return new l.b_2(true, null);
            }
        }, "4e74c95aa6274dfa1d82e9dbf60c3788", "83227ab21b5430c6a7c969a20d3305ea");
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        c.x.a.c_2.b_2 helperConfiguration = new c.x.a.c_2.b_2(context, name, helper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public h_2 e() {
        // These table names must match the names created in a().
        return new h_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Phone", "Call", "Contact");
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
