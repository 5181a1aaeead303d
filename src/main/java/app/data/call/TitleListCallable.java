package app.data.call;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Collects column 0 of each row as a string, so the query must select the number first. An empty
 * result gives an empty list.
 */
public class TitleListCallable implements Callable {
    public final PhoneDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public TitleListCallable(
        PhoneDaoImpl dao,
        RoomSQLiteQuery statement
        ) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(dao.db, this.statement, false, null);
        ArrayList numbers;
        try {
            numbers = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
        } finally {
            // Closes the cursor on every path, including when a read throws.
            cursor.close();
        }
        return numbers;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

}
