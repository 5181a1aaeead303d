/*
 * Exercises the Room database that the app builds at startup, through its DAO implementations and
 * CallRepository. It covers round trips and the unique phone number, DAO accessor identity, bulk
 * call inserts and deletes, and contact replacement by number. It also covers schema checks on
 * databases opened from files and LiveData refresh after writes. Every database call goes through
 * off, and a failure inside that work comes back as an ExecutionException whose cause the tests
 * inspect.
 */
package com.jalvofen.apps.briradex.room;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import androidx.room.EmptyResultSetException;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;


import app.data.call.*;
import com.jalvofen.apps.briradex.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app database as App.onCreate builds it; Room refuses the main thread, so work runs on a thread. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /**
     * FutureTask.get rethrows anything thrown by work wrapped in ExecutionException, or throws
     * TimeoutException after ten seconds. This lets assertThrows(ExecutionException) see the
     * database error as the cause.
     */
    static <T> T off(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }

    static AppDatabase db() {
        return App.instance.database;
    }

    @Test
    public void phoneRoundTripAndUniqueNumber() throws Exception {
        CallRepository repository = new CallRepository();
        PhoneDaoImpl dao = (PhoneDaoImpl) db().phoneDao();
        PhoneEntity read = off(() -> {
            repository.insertPhone(new PhoneEntity("79001", "Shop", 3, -1, "RU", 1));
            return dao.findByNumber("79001");
        });
        // The six fields are compared in the constructor's order: number, title, category, rating,
        // region, type.
        assertEquals(Arrays.asList("79001", "Shop", 3, -1, "RU", 1),
                Arrays.asList(read.number, read.title, read.category, read.rating, read.region, read.type));
        // A second phone with the same number but different fields must fail with a constraint
        // error, so number is unique in the phone table.
        ExecutionException conflict = assertThrows(ExecutionException.class,
                () -> off(() -> { repository.insertPhone(new PhoneEntity("79001", "Other", 0, 0, null, 2)); return null; }));
        assertTrue(conflict.getCause() instanceof SQLiteConstraintException);

        read.title = "Bank";
        PhoneEntity updated = off(() -> { db().phoneDao().updatePhone(read); return dao.observeByNumber("79001").blockingGet(); });
        assertEquals("Bank", updated.title);
        off(() -> { db().phoneDao().deletePhone(updated); return null; });
        // Once the row is deleted, the Single from observeByNumber fails with Room's
        // EmptyResultSetException instead of emitting null.
        ExecutionException missing = assertThrows(ExecutionException.class, () -> off(() -> dao.observeByNumber("79001").blockingGet()));
        assertTrue(missing.getCause() instanceof EmptyResultSetException);
    }

    @Test
    public void accessorsReturnTheDaoTheirCallersCastTo() {
        // Other tests cast these results to the generated classes and reach their fields, so the
        // types are checked here. The phone and call DAOs must also be the same object on every
        // call.
        assertTrue(db().phoneDao() instanceof PhoneDaoImpl);
        assertSame(db().phoneDao(), db().phoneDao());
        assertTrue(db().callDao() instanceof CallDaoImpl);
        assertSame(db().callDao(), db().callDao());
        assertTrue(db().contactDao() instanceof ContactDaoImpl);
    }

    @Test
    public void callsInsertFindAndDeleteAll() throws Exception {
        CallRepository repository = new CallRepository();
        CallDaoImpl dao = (CallDaoImpl) db().callDao();
        List<CallEntity> found = off(() -> {
            repository.insertCall(new CallEntity("555", 0, new Date(1000)));
            repository.insertCalls(Arrays.asList(new CallEntity("555", 1, new Date(2000)), new CallEntity("777", 0, new Date(3000))));
            return dao.findByNumber("555").blockingGet();
        });
        // Two of the three inserted calls have number 555, and the second of them in the result is
        // the one dated 2000.
        assertEquals(2, found.size());
        assertEquals(new Date(2000), found.get(1).date);
        // deleteAll clears every call, so the 777 row inserted above is gone as well.
        assertEquals(0, (int) off(() -> { dao.deleteAll(); return dao.findByNumber("777").blockingGet().size(); }));
    }

    @Test
    public void contactsAreReplacedByNumber() throws Exception {
        ContactDaoImpl dao = (ContactDaoImpl) db().contactDao();
        // Both contacts share number 1 and go through the insertion adapter in one transaction.
        // Only the later title B survives, so an insert on an existing number replaces the row.
        List<Object> titles = off(() -> {
            dao.db.beginTransaction();
            try {
                dao.insertionAdapter.insert(Arrays.asList(new ContactEntity("1", "A", true), new ContactEntity("1", "B", false)));
                dao.db.setTransactionSuccessful();
            } finally {
                dao.db.endTransaction();
            }
            return readColumn(dao.db, "SELECT title FROM contact");
        });
        assertEquals(Arrays.asList("B"), titles);
    }

    /**
     * Runs sql with no bind arguments and reads column 0 of each row as a string; the cursor is
     * closed before the list is returned.
     */
    static List<Object> readColumn(RoomDatabase database, String sql) {
        List<Object> values = new ArrayList<>();
        android.database.Cursor cursor = DBUtil.query(database, RoomSQLiteQuery.acquire(sql, 0), false, null);
        while (cursor.moveToNext()) values.add(cursor.getString(0));
        cursor.close();
        return values;
    }

    @Test
    public void schemaValidationPassesTheAppsTablesAndFailsOtherColumns() throws Exception {
        App app = App.instance;
        // The first build creates the file named good with Room's tables. After room_master_table
        // is dropped, a fresh build on the same file still opens, and the empty phone table yields
        // null.
        off(() -> ((PhoneDaoImpl) Room.databaseBuilder(app, AppDatabase.class, "good").build().phoneDao()).findByNumber("1"));
        SQLiteDatabase good = SQLiteDatabase.openDatabase(app.getDatabasePath("good").getPath(), null, 0);
        good.execSQL("DROP TABLE room_master_table");
        good.close();
        assertNull(off(() -> ((PhoneDaoImpl) Room.databaseBuilder(app, AppDatabase.class, "good").build().phoneDao()).findByNumber("1")));

        // The old file has only a two-column Phone table at version 1. Opening it with the
        // AppDatabase schema fails, and the error message names the Phone entity.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old").getPath(), null);
        old.execSQL("CREATE TABLE Phone (id INTEGER PRIMARY KEY, number TEXT)");
        old.setVersion(1);
        old.close();
        AppDatabase database = Room.databaseBuilder(app, AppDatabase.class, "old").build();
        ExecutionException failure = assertThrows(ExecutionException.class,
                () -> off(() -> ((PhoneDaoImpl) database.phoneDao()).findByNumber("1")));
        assertTrue(failure.getCause().getMessage().contains("Phone(com.jalvofen.apps.briradex.room.Phone)"));
    }

    @Test
    public void liveDataDeliversAgainAfterAnInsert() throws Exception {
        PhoneDaoImpl dao = (PhoneDaoImpl) db().phoneDao();
        List<List<PhoneEntity>> deliveries = new ArrayList<>();
        // The LiveData is tied to the phone table through the invalidation tracker, and its query
        // keeps types 1 and 3. The type 3 row inserted below therefore makes the query run again.
        dao.db.mInvalidationTracker.createLiveData(new String[]{"phone"}, false,
                new BlackListCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE type = 1 OR type = 3", 0)))
                .observe(null, (List<PhoneEntity> list) -> deliveries.add(list));
        awaitDeliveries(deliveries, 1);
        assertTrue(deliveries.get(0).isEmpty());
        off(() -> { new CallRepository().insertPhone(new PhoneEntity("2", "Spam", 0, 0, null, 3)); return null; });
        awaitDeliveries(deliveries, 2);
        assertEquals("Spam", deliveries.get(1).get(0).title);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper on each pass
     * because LiveData delivers there. The exact count is asserted, so an extra delivery also
     * fails.
     */
    static void awaitDeliveries(List<?> deliveries, int count) throws InterruptedException {
        for (int i = 0; i < 500 && deliveries.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, deliveries.size());
    }
}
