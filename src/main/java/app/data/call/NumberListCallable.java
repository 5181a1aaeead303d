package app.data.call;

import android.database.Cursor;

import c.v.k_2;
import c.v.m;
import c.v.t.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the result to the string in its first column, in cursor order; an empty result
 * gives an empty list.
 */
public class NumberListCallable implements Callable {
    public final PhoneDaoImpl dao;

    public final m statement;

    public NumberListCallable(final PhoneDaoImpl dao, final m statement) {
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
            final ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is released even when a read throws.
            _cursor.close();
        }
    }
}
