// Replacement of Room's InvalidationTracker (androidx.room.InvalidationTracker).
package androidx.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class InvalidationTracker {
    private static final Executor QUERY_EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "room-live-data");
        thread.setDaemon(true);
        return thread;
    });

    private final RoomDatabase database;
    private final String[] tables;
    private final Map<Runnable, Set<String>> observers = new ConcurrentHashMap<>();
    private volatile SupportSQLiteDatabase db;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        // shadowTables and viewTables are ignored here, unlike Room, which maps a view or shadow
        // table name to the tables it reads, so such names fail in createLiveData.
        this.database = database;
        this.tables = new String[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) tables[i] = tableNames[i].toLowerCase(Locale.US);
    }

    /** Marks each table in a log table through temporary triggers, so any write is seen. */
    synchronized void init(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        for (int i = 0; i < tables.length; i++) {
            db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(" + i + ", 0)");
            for (String operation : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tables[i] + "_" + operation
                        + "` AFTER " + operation + " ON `" + tables[i] + "` BEGIN UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = "
                        + i + " AND invalidated = 0; END");
            }
        }
        this.db = db;
    }

    /** Reads and clears the changed tables, then tells the observers of those tables. */
    void refresh() {
        SupportSQLiteDatabase db = this.db;
        if (db == null || observers.isEmpty()) return;
        Set<String> changed = new HashSet<>();
        synchronized (this) {
            db.beginTransaction();
            try {
                Cursor cursor = db.query("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1", new Object[0]);
                try {
                    while (cursor.moveToNext()) changed.add(tables[cursor.getInt(0)]);
                } finally {
                    cursor.close();
                }
                if (!changed.isEmpty()) db.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        for (Map.Entry<Runnable, Set<String>> entry : observers.entrySet()) {
            if (!Collections.disjoint(entry.getValue(), changed)) entry.getKey().run();
        }
    }

    /** Runs the query when first observed and again after each change of its tables. */
    public LiveData createLiveData(String[] tableNames, final boolean inTransaction, final Callable<?> computeFunction) {
        final Set<String> names = new HashSet<>();
        for (String name : tableNames) {
            String lower = name.toLowerCase(Locale.US);
            boolean known = false;
            for (String table : tables) known |= table.equals(lower);
            if (!known) throw new IllegalArgumentException("There is no table with name " + name);
            names.add(lower);
        }
        return new LiveData() {
            private final Runnable compute = () -> {
                Object value;
                try {
                    if (inTransaction) {
                        database.beginTransaction();
                        try {
                            value = computeFunction.call();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } else {
                        value = computeFunction.call();
                    }
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data.", e);
                }
                postValue(value);
            };

            @Override
            protected void onActive() {
                observers.put(() -> QUERY_EXECUTOR.execute(compute), names);
                QUERY_EXECUTOR.execute(compute);
            }
        };
    }
}
