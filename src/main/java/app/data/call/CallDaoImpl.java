/*
 * Maps CallEntity objects to and from the Call table. The constructor prepares three statement
 * objects against one database: an insert adapter and an update adapter that bind the same
 * thirteen columns in the same order, and a shared statement that empties the table. findByNumber
 * wraps a one-argument SELECT in a Single whose callable turns each row back into a CallEntity.
 * deleteAll runs the shared delete inside a transaction. CallRepository also uses the public db
 * and insertionAdapter fields, and wraps its inserts in its own transactions.
 */
package app.data.call;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;
import app.util.AppHelpers;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CallDaoImpl implements CallDao {
    /**
     * The database that every statement here is created against; findByNumber's callable and
     * deleteAll use it for the query and the transaction, and CallListCallable and CallRepository
     * reach it through this field.
     */
    public final RoomDatabase db;

    /**
     * Writes one row per CallEntity with INSERT OR ABORT, so a constraint conflict throws and
     * nothing is written for that statement, instead of replacing the existing row.
     */
    public final EntityInsertionAdapter<CallEntity> insertionAdapter;

    /**
     * Rewrites all thirteen columns of the row whose date matches the entity's date, so date acts
     * as the row key for updates.
     */
    public final EntityDeletionOrUpdateAdapter<CallEntity> updateAdapter;

    /**
     * One compiled DELETE reused across deleteAll calls; every acquire must be matched by a
     * release, as deleteAll does in its finally block.
     */
    public final SharedSQLiteStatement deleteStatement;

    /**
     * Only builds the statement objects; no SQL runs here.
     */
    public CallDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<CallEntity>(database) {
            @Override
            public String createQuery() {
                // The column order in this string fixes bind indexes 1 to 13 below; adding or
                // reordering a column means changing both the SQL and every index in bind.
                return "INSERT OR ABORT INTO `Call` (`date`,`number`,`title`,`type`,`isBlackMask`,`isWhiteMask`,`contact_title`,`isLocal`,`phone_title`,`phone_type`,`category`,`rating`,`region`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 13 in the INSERT's column order from one entity.
            @Override
            public void bind(FrameworkSQLiteStatement stmt, CallEntity value) {
                Long _tmp;
                // The result of toLongValue is bound as a long, or as NULL when it is null.
                _tmp = AppHelpers.toLongValue(value.date);
                if (_tmp == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindLong(1, _tmp);
                }
                // Each nullable string is checked first so a null field is written as SQL NULL
                // instead of being passed to bindString.
                if (value.number == null) {
                    stmt.mDelegate.bindNull(2);
                } else {
                    stmt.mDelegate.bindString(2, value.number);
                }
                if (value.title == null) {
                    stmt.mDelegate.bindNull(3);
                } else {
                    stmt.mDelegate.bindString(3, value.title);
                }
                // type is a primitive int, so it has no null branch and is always bound as a
                // number.
                stmt.mDelegate.bindLong(4, value.type);
                final int _tmp_1;
                // Booleans are stored as 1 for true and 0 for false; the reads in findByNumber
                // turn them back with a non-zero test.
                _tmp_1 = value.blackMask ? 1 : 0;
                stmt.mDelegate.bindLong(5, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.whiteMask ? 1 : 0;
                stmt.mDelegate.bindLong(6, _tmp_2);
                if (value.contactTitle == null) {
                    stmt.mDelegate.bindNull(7);
                } else {
                    stmt.mDelegate.bindString(7, value.contactTitle);
                }
                final int _tmp_3;
                _tmp_3 = value.local ? 1 : 0;
                stmt.mDelegate.bindLong(8, _tmp_3);
                if (value.phoneTitle == null) {
                    stmt.mDelegate.bindNull(9);
                } else {
                    stmt.mDelegate.bindString(9, value.phoneTitle);
                }
                // phoneType, category and rating are primitives and are bound with no null check,
                // so a default of 0 is written as 0, not NULL.
                stmt.mDelegate.bindLong(10, value.phoneType);
                stmt.mDelegate.bindLong(11, value.category);
                stmt.mDelegate.bindLong(12, value.rating);
                if (value.region == null) {
                    stmt.mDelegate.bindNull(13);
                } else {
                    stmt.mDelegate.bindString(13, value.region);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CallEntity>(database) {
            @Override
            public String createQuery() {
                // Fourteen placeholders: thirteen for the SET list and a last one for the WHERE
                // key, so bind must fill index 14 as well.
                return "UPDATE OR ABORT `Call` SET `date` = ?,`number` = ?,`title` = ?,`type` = ?,`isBlackMask` = ?,`isWhiteMask` = ?,`contact_title` = ?,`isLocal` = ?,`phone_title` = ?,`phone_type` = ?,`category` = ?,`rating` = ?,`region` = ? WHERE `date` = ?";
            }

            // Indexes 1 to 13 are bound exactly as in the insert adapter; only index 14 is extra.
            @Override
            public void bind(FrameworkSQLiteStatement stmt, CallEntity value) {
                Long _tmp;
                _tmp = AppHelpers.toLongValue(value.date);
                if (_tmp == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindLong(1, _tmp);
                }
                if (value.number == null) {
                    stmt.mDelegate.bindNull(2);
                } else {
                    stmt.mDelegate.bindString(2, value.number);
                }
                if (value.title == null) {
                    stmt.mDelegate.bindNull(3);
                } else {
                    stmt.mDelegate.bindString(3, value.title);
                }
                stmt.mDelegate.bindLong(4, value.type);
                final int _tmp_1;
                _tmp_1 = value.blackMask ? 1 : 0;
                stmt.mDelegate.bindLong(5, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.whiteMask ? 1 : 0;
                stmt.mDelegate.bindLong(6, _tmp_2);
                if (value.contactTitle == null) {
                    stmt.mDelegate.bindNull(7);
                } else {
                    stmt.mDelegate.bindString(7, value.contactTitle);
                }
                final int _tmp_3;
                _tmp_3 = value.local ? 1 : 0;
                stmt.mDelegate.bindLong(8, _tmp_3);
                if (value.phoneTitle == null) {
                    stmt.mDelegate.bindNull(9);
                } else {
                    stmt.mDelegate.bindString(9, value.phoneTitle);
                }
                stmt.mDelegate.bindLong(10, value.phoneType);
                stmt.mDelegate.bindLong(11, value.category);
                stmt.mDelegate.bindLong(12, value.rating);
                if (value.region == null) {
                    stmt.mDelegate.bindNull(13);
                } else {
                    stmt.mDelegate.bindString(13, value.region);
                }
                // The date is converted again for the WHERE placeholder. If it converts to null,
                // the condition date = NULL is never true in SQL, so no row is updated.
                Long _tmp_4;
                _tmp_4 = AppHelpers.toLongValue(value.date);
                if (_tmp_4 == null) {
                    stmt.mDelegate.bindNull(14);
                } else {
                    stmt.mDelegate.bindLong(14, _tmp_4);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of the table is removed. SQLite table names ignore
                // case, so call names the same table as Call in the other statements.
                final String _query = "DELETE FROM call";
                return _query;
            }
        };
    }

    /**
     * number is bound as a single value, so IN (?) compares against one string. For example, "1,2"
     * matches only a number stored as exactly "1,2". A null number binds NULL, which matches no row.
     */
    public Single<List<CallEntity>> findByNumber(String number) {
        final String _sql = "SELECT * FROM call WHERE number IN (?)";
        // Takes a pooled query sized for one argument; it goes back to the pool in finalize below,
        // not when the read ends.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        // No SQL runs when findByNumber returns; call() queries and maps the rows each time the
        // Single is subscribed.
        return RxRoom.createSingle(new Callable<List<CallEntity>>() {
            @Override
            public List<CallEntity> call() {
                // The cursor is closed in the finally block whether mapping finishes or throws.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Indexes are resolved by name once before the loop; getColumnIndexOrThrow
                    // throws when the result lacks a column, so SELECT * must keep all thirteen
                    // mapped columns.
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfBlackMask = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackMask");
                    final int _cursorIndexOfWhiteMask = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteMask");
                    final int _cursorIndexOfContactTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_title");
                    final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
                    final int _cursorIndexOfPhoneTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_title");
                    final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
                    // getCount() only sizes the list; a query with no matching rows gives an empty
                    // list, never null.
                    final List<CallEntity> _result = new ArrayList<CallEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CallEntity _item;
                        final Date _tmpDate;
                        final Long _tmp;
                        // A NULL date stays null here rather than being read as 0 by getLong;
                        // AppHelpers.toDate decides what null becomes.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = AppHelpers.toDate(_tmp);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        // number, type and date go through the constructor; the other ten columns
                        // are assigned to fields afterwards.
                        _item = new CallEntity(_tmpNumber,_tmpType,_tmpDate);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.title = _tmpTitle;
                        final boolean _tmpBlackMask;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBlackMask);
                        // Any non-zero value reads as true: a 1 written by bind gives true, a 0
                        // gives false.
                        _tmpBlackMask = _tmp_1 != 0;
                        _item.blackMask = _tmpBlackMask;
                        final boolean _tmpWhiteMask;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfWhiteMask);
                        _tmpWhiteMask = _tmp_2 != 0;
                        _item.whiteMask = _tmpWhiteMask;
                        final String _tmpContactTitle;
                        _tmpContactTitle = _cursor.getString(_cursorIndexOfContactTitle);
                        _item.contactTitle = _tmpContactTitle;
                        final boolean _tmpLocal;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfLocal);
                        _tmpLocal = _tmp_3 != 0;
                        _item.local = _tmpLocal;
                        final String _tmpPhoneTitle;
                        _tmpPhoneTitle = _cursor.getString(_cursorIndexOfPhoneTitle);
                        _item.phoneTitle = _tmpPhoneTitle;
                        final int _tmpPhoneType;
                        _tmpPhoneType = _cursor.getInt(_cursorIndexOfPhoneType);
                        _item.phoneType = _tmpPhoneType;
                        final int _tmpCategory;
                        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        _item.category = _tmpCategory;
                        final int _tmpRating;
                        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        _item.rating = _tmpRating;
                        final String _tmpRegion;
                        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                        _item.region = _tmpRegion;
                        _result.add(_item);
                    }
                    return  _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * setTransactionSuccessful() is reached only when _stmt.executeUpdateDelete() returns normally. endTransaction() and handing the statement back to
     * deleteStatement run on every path.
     */
    public void deleteAll() {
        // Throws when called on the main thread, since Room forbids blocking writes there unless
        // main-thread queries are allowed.
        this.db.assertNotMainThread();
        // The statement is acquired before the transaction begins, so finally always has one to
        // release.
        final FrameworkSQLiteStatement _stmt = this.deleteStatement.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteStatement.release(_stmt);
        }
    }
}
