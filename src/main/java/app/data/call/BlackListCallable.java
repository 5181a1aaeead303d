/*
 * Runs a prepared Room query against the database held by a PhoneDaoImpl and turns the resulting
 * rows into a list of PhoneEntity objects. The DAO and the bound query arrive through the
 * constructor, and call() opens a cursor, maps it and closes it before returning. The query is
 * released only in finalize, so until the object is collected repeated calls rerun the same SQL.
 */
package app.data.call;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the result to a PhoneEntity, in cursor order; an empty result gives an empty
 * list rather than an error.
 */
public class BlackListCallable implements Callable {
    /**
     * Supplies the RoomDatabase the query runs on; only its db field is read.
     */
    public final PhoneDaoImpl dao;

    /**
     * Bound query to execute; call() neither rebinds nor releases it.
     */
    public final RoomSQLiteQuery statement;

    public BlackListCallable(final PhoneDaoImpl dao, final RoomSQLiteQuery statement) {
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
        // With maybeCopy false the cursor is read directly rather than copied into memory first,
        // and the null cancellation signal means the query cannot be cancelled midway.
        final Cursor _cursor = DBUtil.query(__db, _stat, false, null);
        try {
            // Column positions are resolved by name once, before the loop; a missing column throws
            // IllegalArgumentException here before any row is read, and the finally block still
            // closes the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Presized to the row count, so a 3-row result gives capacity 3 and the loop adds its
            // 3 entities without the list growing.
            final ArrayList<PhoneEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PhoneEntity _item;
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
                // The constructor takes every column except the id, so the primary key is set on
                // the public field right after.
                _item = new PhoneEntity(_tmpNumber, _tmpTitle, _tmpCategory, _tmpRating, _tmpRegion, _tmpType);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether mapping succeeds or throws, so the cursor never outlives call().
            _cursor.close();
        }
    }
}
