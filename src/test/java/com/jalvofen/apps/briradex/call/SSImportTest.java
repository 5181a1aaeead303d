/*
 * Stores one Stop, then writes an extracted file of two JSON lines holding three entries, one with
 * the stored number, and saves its path under extractedPathKey. SS is started from the intent that
 * startSync queued. The test waits on the service's worker before checking the stop count, the new
 * entry's fields and the cleanup.
 */
package com.jalvofen.apps.briradex.call;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import app.config.AppConstants;
import app.stops.Stop;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** SS's dictionary import from an extracted file (the path its code offers that stops before any download). */
@RunWith(RobolectricTestRunner.class)
public class SSImportTest {
    @Test
    public void importResumesAfterStoredEntriesAndMarksTheDataDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(AppConstants.packageId, 0);
        new Stop("Shop", "+79000000001", 1, 0, 0, "RU").save();
        File extracted = new File(app.getFilesDir(), "cache_data_entry");
        Files.write(extracted.toPath(), List.of(
                "{\"data\":[{\"name\":\"Shop\",\"number\":\"+79000000001\",\"category\":1,\"rate\":0,\"region\":\"RU\"},"
                        + "{\"name\":\"Bank\",\"number\":\"+79000000002\",\"category\":2,\"rate\":-1,\"region\":\"RU\"}]}",
                "{\"data\":[{\"name\":\"Taxi\",\"number\":\"+79000000003\",\"category\":3,\"rate\":1,\"region\":\"Moscow\"}]}"));
        prefs.edit().putString(AppConstants.extractedPathKey, extracted.getPath()).commit();

        SS.startSync(app, new Intent());
        // Builds the service from the intent SS.startSync queued on the application, then gives it
        // a start command with flags 0 and start id 1.
        ServiceController<SS> ss = Robolectric.buildService(SS.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Waits up to 10 seconds for a no-op on the same worker, relying on the import's task
        // finishing before it; a timeout throws TimeoutException.
        ss.get().worker.submit(() -> { }).get(10, TimeUnit.SECONDS);

        // One stored stop plus three file entries gives 3, so the Shop entry, already stored, is
        // not added again.
        assertEquals(3, new Stop().countStops());
        Stop taxi = new Stop().findByNumber("+79000000003");
        // The file's rate field arrives as rating, and type is expected to be 0.
        assertEquals(List.of("Taxi", 3, 1, 0, "Moscow"), List.of(taxi.name, taxi.category, taxi.rating, taxi.type, taxi.region));
        // Once the import is done, dataDirKey is set, the stored path is removed and the extracted
        // file is deleted.
        assertTrue(prefs.getBoolean(AppConstants.dataDirKey, false));
        assertNull(prefs.getString(AppConstants.extractedPathKey, null));
        assertFalse(extracted.exists());
    }
}
