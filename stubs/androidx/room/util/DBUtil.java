// Replacement of Room's DBUtil (androidx.room.util.DBUtil).
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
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

    /**
     * Both maybeCopy and the signal are ignored; Room may copy a windowed cursor's rows when
     * maybeCopy is set.
     */
    public static Cursor query(RoomDatabase db, RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query, signal);
    }
}
