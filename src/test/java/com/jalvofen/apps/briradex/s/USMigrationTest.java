/*
 * Seeds four dictionary entries, runs OfflineUS's onHandleWork on a worker thread and checks that
 * a preference flag is set. It then reads the Phone and Call tables from another worker thread,
 * polling until the written rows appear. Two entries must keep their title and become types 1 and
 * 2. A caller with a last date must become type 0 and get one call row. An entry that differs from
 * it only by having no last date must not be carried over.
 */
package com.jalvofen.apps.briradex.s;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvofen.apps.briradex.App;

import app.config.AppConstants;
import app.data.call.CallDaoImpl;
import app.data.call.CallEntity;
import app.data.call.PhoneEntity;
import app.stops.Stop;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** US's one-time migration of dictionary entries into the Phone and Call tables. */
@RunWith(RobolectricTestRunner.class)
public class USMigrationTest {
    /** The device is offline: every fetch of US answers nothing, so no address is reached. */
    public static class OfflineUS extends US {
        @Override
        public String fetchText(String url) {
            return null;
        }
    }

    @Test
    public void listEntriesAndRecentCallsMoveIntoPhoneAndCall() throws Exception {
        new Stop("Spam", "+79000000001", 1, -1, 1, "RU").save();
        new Stop("Friend", "+79000000002", 0, 1, 2, "RU").save();
        // Caller and Old share every constructor value, so the last date set here is the only
        // difference behind expecting a phone and a call for Caller and nothing for Old.
        Stop caller = new Stop("Caller", "+79000000003", 3, 0, 0, "RU");
        caller.last = new Date();
        caller.save();
        new Stop("Old", "+79000000004", 3, 0, 0, "RU").save();

        US us = Robolectric.buildService(OfflineUS.class).create().get();
        // The work runs on its own single-thread executor and the test waits at most 20 seconds; a
        // timeout or an exception thrown by the work fails the test through get.
        Executors.newSingleThreadExecutor().submit(() -> us.onHandleWork(new Intent())).get(20, TimeUnit.SECONDS);
        // The flag under migrateKey must already be true once the work has returned.
        assertTrue(us.prefs.getBoolean(AppConstants.migrateKey, false));

        Object[] found = Executors.newSingleThreadExecutor().submit(() -> {
            // The recent caller's phone row may be written after onHandleWork returned, so this
            // loop polls up to 100 times at 50 ms, about 5 seconds, before the other lookups read
            // their rows.
            for (int i = 0; i < 100 && App.instance.database.phoneDao().findByNumber("+79000000003") == null; i++) Thread.sleep(50);
            PhoneEntity spam = App.instance.database.phoneDao().findByNumber("+79000000001");
            PhoneEntity friend = App.instance.database.phoneDao().findByNumber("+79000000002");
            PhoneEntity recent = App.instance.database.phoneDao().findByNumber("+79000000003");
            PhoneEntity old = App.instance.database.phoneDao().findByNumber("+79000000004");
            List<CallEntity> calls = ((CallDaoImpl) App.instance.database.callDao()).findByNumber("+79000000003").blockingGet();
            // The call rows get the same 5-second poll, since they can appear later than the phone
            // row.
            for (int i = 0; i < 100 && calls.isEmpty(); i++) {
                Thread.sleep(50);
                calls = ((CallDaoImpl) App.instance.database.callDao()).findByNumber("+79000000003").blockingGet();
            }
            return new Object[]{spam, friend, recent, old, calls};
        }).get(20, TimeUnit.SECONDS);
        // Idling the main looper lets callbacks posted by the writes run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Spam", 1), List.of(((PhoneEntity) found[0]).title, ((PhoneEntity) found[0]).type));
        assertEquals(List.of("Friend", 2), List.of(((PhoneEntity) found[1]).title, ((PhoneEntity) found[1]).type));
        assertEquals(List.of("Caller", 0), List.of(((PhoneEntity) found[2]).title, ((PhoneEntity) found[2]).type));
        // Old must leave no phone row, and the recent caller exactly one call.
        assertNull(found[3]);
        assertEquals(1, ((List<?>) found[4]).size());
    }
}
