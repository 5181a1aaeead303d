/*
 * Checks how AppHelper.pickEntry turns ad-cache JSON into an Entry and how it updates the shared
 * preferences. One call gets a mix of past and future entries, and a second call gets only a past
 * one. Each JSON item maps "banner" to imageUrl and "pV" to alwaysShow.
 */
package com.jalvofen.apps.briradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.briradex.ui.AppHelper;
import app.config.AppConstants;
import app.stops.Entry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdEntryTest {

    private static String item(String title, String date) {
        return "{\"title\":\"" + title + "\",\"phone\":\"555\",\"email\":\"a@b.c\",\"web\":\"http://w\","
                + "\"banner\":\"file:///b.png\",\"date\":\"" + date + "\",\"pV\":true}";
    }

    // Only entries still before their date are picked; when none is, the ad cache is cleared.
    @Test
    public void picksCurrentEntryAndClearsCacheWhenAllExpired() {
        SharedPreferences prefs = App.appContext.getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);
        // The date is 30 days ahead (30 × 86400000 ms) in the same dd.MM.yy form as the past date,
        // so only this entry is still current.
        String future = new SimpleDateFormat("dd.MM.yy", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + 30L * 86400000L));

        Entry e = AppHelper.pickEntry("{\"data\":[" + item("Old", "01.01.20") + "," + item("Shop", future) + "]}", true);
        assertEquals("Shop", e.title);
        assertEquals("555", e.phone);
        assertEquals("a@b.c", e.email);
        assertEquals("http://w", e.web);
        assertEquals("file:///b.png", e.imageUrl);
        assertTrue(e.alwaysShow);
        // The chosen entry's date is stored as the last ad date.
        assertEquals(future, prefs.getString(AppConstants.adLastDateKey, null));

        // Seeds the cache with "x", so the empty string checked below shows that pickEntry cleared
        // it.
        prefs.edit().putString(AppConstants.adCacheDataKey, "x").apply();
        assertNull(AppHelper.pickEntry("{\"data\":[" + item("Old", "01.01.20") + "]}", true));
        assertEquals("", prefs.getString(AppConstants.adCacheDataKey, null));
        // With no current entry, the last date falls back to AppConstants.zeroDate.
        assertEquals(AppConstants.zeroDate, prefs.getString(AppConstants.adLastDateKey, null));
    }
}
