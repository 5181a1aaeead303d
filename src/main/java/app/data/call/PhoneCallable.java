package app.data.call;

import android.database.Cursor;

import b.a.a.a.a;

import c.v.k_2;
import c.v.m;
import c.v.t.b_2;

import java.util.concurrent.Callable;

/**
 * Maps only the first row of the result to a PhoneEntity; any further rows are ignored.
 */
public class PhoneCallable implements Callable {
    public final PhoneDaoImpl dao;

    public final m statement;

    public PhoneCallable(final PhoneDaoImpl dao, final m statement) {
        this.dao = dao;
        this.statement = statement;
    }

    // Hands the query back to its pool once this callable is collected.
    @Override
    public void finalize() {
        this.statement.X();
    }

    @Override
    public Object call() {
        final m _stat = this.statement;
        final k_2 __db = this.dao.db;
        final Cursor _cursor = b_2.b(__db, _stat, false, null);
        try {
            final int _cursorIndexOfId = a.B(_cursor, "id");
            final int _cursorIndexOfNumber = a.B(_cursor, "number");
            final int _cursorIndexOfTitle = a.B(_cursor, "title");
            final int _cursorIndexOfCategory = a.B(_cursor, "category");
            final int _cursorIndexOfRating = a.B(_cursor, "rating");
            final int _cursorIndexOfRegion = a.B(_cursor, "region");
            final int _cursorIndexOfType = a.B(_cursor, "type");
            final PhoneEntity _result;
            // An empty result leaves _result null, which the check below turns into an exception,
            // so call() never returns null.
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
                // The constructor takes no id, so it is set after construction.
                _result.id = _cursor.getInt(_cursorIndexOfId);
            } else {
                _result = null;
            }
            if(_result == null) {
                throw new c.v.b_2("Query returned empty result set: " + this.statement.c);
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is released on both the return path and the throw
            // path.
            _cursor.close();
        }
    }
}
