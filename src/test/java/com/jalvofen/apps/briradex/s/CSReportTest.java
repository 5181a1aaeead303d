package com.jalvofen.apps.briradex.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;

import app.config.AppConstants;

import d.b.c.u.w;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CS reports a blocked number to the shared number database: a new record, then its count goes up. */
@RunWith(RobolectricTestRunner.class)
public class CSReportTest {
    @Test
    public void secondReportRaisesTheCountOfTheRecord() {
        String number = "+79001112233";
        new CS().queryReport(number, "Spam", "1", "-1", "Moscow", "7");
        shadowOf(Looper.getMainLooper()).idle();
        new CS().queryReport(number, "Bank", "2", "-1", "Moscow", "7");
        shadowOf(Looper.getMainLooper()).idle();

        w found = FirebaseFirestore.b().a(AppConstants.blockNumbersKey)
                .d(AppConstants.numberColumn, number).a().i();
        Iterator<?> records = found.iterator();
        Map<String, Object> record = found.iterator().next().b();
        records.next();
        assertFalse(records.hasNext());
        assertEquals(2L, record.get(AppConstants.countKey));
        assertEquals("Spam", record.get(AppConstants.nameColumn));
    }
}
