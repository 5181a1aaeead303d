/*
 * Runs a query on the phone DAO's database and returns the first column of each row as a list of
 * strings. The cursor is closed in finally, and the pooled query is released only when the
 * callable is collected, so call() can run more than once before then.
 */
package app.data.call;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class NumberListCallable implements Callable {
    public final PhoneDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public NumberListCallable(final PhoneDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    // Hands the query back to its pool once this callable is collected.
    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public Object call() {
        final RoomSQLiteQuery _stat = this.statement;
        final RoomDatabase __db = this.dao.db;
        final Cursor _cursor = DBUtil.query(__db, _stat, false, null);
        try {
            final ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Only column 0 is read, so the query's first selected column must hold the text
                // to return.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
