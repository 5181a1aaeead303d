/*
 * Starts MainActivity and checks that the first sync run stored lastLUpdKey. It then advances the
 * main looper by fifteen minutes and expects a new start of CS with syncCKey set.
 */
package com.jalvofen.apps.briradex;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.jalvofen.apps.briradex.s.CS;

import app.config.AppConstants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** The periodic sync work MainActivity enqueues: W starts CS at once and again every 15 minutes. */
@RunWith(RobolectricTestRunner.class)
public class SyncWorkTest {
    @Test
    public void workStartsTheSyncServiceEveryPeriod() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = activity.getSharedPreferences(AppConstants.packageId, 0);
        long firstRun = prefs.getLong(AppConstants.lastLUpdKey, 0);
        assertNotEquals(0, firstRun);

        ShadowApplication app = shadowOf(activity.getApplication());
        // Empties the started-service queue, so only starts made after the clock moves are counted
        // below.
        while (app.getNextStartedService() != null) {
        }
        // idleFor moves Robolectric's clock as well as running due tasks, which lets the periodic
        // work run again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        boolean syncStarted = false;
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            // |= stays true once any start matches, while the loop still drains every queued
            // intent. An intent with no component would throw here.
            syncStarted |= CS.class.getName().equals(i.getComponent().getClassName())
                    && i.getBooleanExtra(AppConstants.syncCKey, false);
        }
        assertTrue(syncStarted);
    }
}
