/*
 * Runs a prepared Room query on a PhoneDaoImpl's database and returns one PhoneEntity, failing
 * with EmptyResultSetException when nothing matches instead of returning null. The DAO and the
 * bound query come in through the constructor. call() opens a cursor, maps the first row, closes
 * the cursor and leaves the query for finalize to release, so the same query can be run again
 * until then.
 */
package app.data.call;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Maps only the first row of the result to a PhoneEntity; any further rows are ignored.
 */
public class PhoneCallable implements Callable {
    /**
     * Supplies the RoomDatabase the query runs on; only its db field is read.
     */
    public final PhoneDaoImpl dao;

    /**
     * Bound query to execute; its SQL text also goes into the empty-result message.
     */
    public final RoomSQLiteQuery statement;

    public PhoneCallable(final PhoneDaoImpl dao, final RoomSQLiteQuery statement) {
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
        // The cursor is read directly, without an in-memory copy, and cannot be cancelled because
        // no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _stat, false, null);
        try {
            // Every column is resolved before the row check, so a missing column throws even when
            // the result is empty.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final PhoneEntity _result;
            // moveToFirst is false only for an empty result; with, say, 2 matching rows, the first
            // is mapped and the second is never read.
            if(_cursor.moveToFirst()) {
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpCategory;
                _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                final int _tmpRating;
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                final String _tmpRegion;
                _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result = new PhoneEntity(_tmpNumber,_tmpTitle,_tmpCategory,_tmpRating,_tmpRegion,_tmpType);
                // The id is not a constructor argument, so it is assigned to the public field
                // after construction.
                _result.id = _cursor.getInt(_cursorIndexOfId);
            } else {
                _result = null;
            }
            // _result is null only through the else branch, so this throws exactly when no row
            // matched, giving the caller an exception that carries the SQL text instead of a null
            // entity.
            if(_result == null) {
                throw new EmptyResultSetException("Query returned empty result set: " + this.statement.mQuery);
            }
            return _result;
        } finally {
            // Closes the cursor on every path, including the empty-result throw.
            _cursor.close();
        }
    }
}
