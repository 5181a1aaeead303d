// Replacement of Room's DBUtil (androidx.room.util.DBUtil).
package c.v.t;

import android.database.Cursor;
import android.os.CancellationSignal;

import c.v.k_2;
import c.v.m;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    /** dropFtsSyncTriggers */
    public static void a(c.x.a.b_2 db) {
        List<String> triggers = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'", new Object[0]);
        try {
            while (cursor.moveToNext()) triggers.add(cursor.getString(0));
        } finally {
            cursor.close();
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
        }
    }

    /** query */
    public static Cursor b(k_2 db, m query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query, signal);
    }
}
