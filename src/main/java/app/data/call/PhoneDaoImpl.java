package app.data.call;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;
import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Reads and writes rows of the Phone table as PhoneEntity values. Write statements come from the
 * four adapters built here; bind positions follow each statement's column list.
 */
public final class PhoneDaoImpl implements PhoneDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<PhoneEntity> insertionAdapter;

  public final EntityInsertionAdapter<PhoneEntity> bulkInsertionAdapter;

  public final EntityDeletionOrUpdateAdapter<PhoneEntity> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<PhoneEntity> updateAdapter;

  public PhoneDaoImpl(final RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<PhoneEntity>(database) {
      @Override
      public String createQuery() {
        // nullif sends NULL in place of an id of 0, e.g. id 0 becomes NULL and id 7 stays 7. OR
        // ABORT makes a key conflict fail this statement and leaves the stored row as it was.
        return "INSERT OR ABORT INTO `Phone` (`id`,`number`,`title`,`category`,`rating`,`region`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final FrameworkSQLiteStatement statement, final PhoneEntity value) {
        statement.mDelegate.bindLong(1, value.id);
        // Android's bindString rejects null, so each nullable text field is bound as SQL NULL
        // instead.
        if (value.number == null) {
          statement.mDelegate.bindNull(2);
        } else {
          statement.mDelegate.bindString(2, value.number);
        }
        if (value.title == null) {
          statement.mDelegate.bindNull(3);
        } else {
          statement.mDelegate.bindString(3, value.title);
        }
        statement.mDelegate.bindLong(4, value.category);
        statement.mDelegate.bindLong(5, value.rating);
        if (value.region == null) {
          statement.mDelegate.bindNull(6);
        } else {
          statement.mDelegate.bindString(6, value.region);
        }
        statement.mDelegate.bindLong(7, value.type);
      }
    };
    this.bulkInsertionAdapter = new EntityInsertionAdapter<PhoneEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that conflicts on a unique key and then inserts this one, so
        // an existing id is overwritten rather than failing.
        return "INSERT OR REPLACE INTO `Phone` (`id`,`number`,`title`,`category`,`rating`,`region`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final FrameworkSQLiteStatement statement, final PhoneEntity value) {
        statement.mDelegate.bindLong(1, value.id);
        if (value.number == null) {
          statement.mDelegate.bindNull(2);
        } else {
          statement.mDelegate.bindString(2, value.number);
        }
        if (value.title == null) {
          statement.mDelegate.bindNull(3);
        } else {
          statement.mDelegate.bindString(3, value.title);
        }
        statement.mDelegate.bindLong(4, value.category);
        statement.mDelegate.bindLong(5, value.rating);
        if (value.region == null) {
          statement.mDelegate.bindNull(6);
        } else {
          statement.mDelegate.bindString(6, value.region);
        }
        statement.mDelegate.bindLong(7, value.type);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PhoneEntity>(database) {
      @Override
      public String createQuery() {
        // Matches on id only; the other fields of the passed value are not used.
        return "DELETE FROM `Phone` WHERE `id` = ?";
      }

      @Override
      public void bind(final FrameworkSQLiteStatement statement, final PhoneEntity value) {
        statement.mDelegate.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PhoneEntity>(database) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 sets it and position 8 selects the row, both from
        // value.id, so an update never changes a row's id.
        return "UPDATE OR ABORT `Phone` SET `id` = ?,`number` = ?,`title` = ?,`category` = ?,`rating` = ?,`region` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final FrameworkSQLiteStatement statement, final PhoneEntity value) {
        statement.mDelegate.bindLong(1, value.id);
        if (value.number == null) {
          statement.mDelegate.bindNull(2);
        } else {
          statement.mDelegate.bindString(2, value.number);
        }
        if (value.title == null) {
          statement.mDelegate.bindNull(3);
        } else {
          statement.mDelegate.bindString(3, value.title);
        }
        statement.mDelegate.bindLong(4, value.category);
        statement.mDelegate.bindLong(5, value.rating);
        if (value.region == null) {
          statement.mDelegate.bindNull(6);
        } else {
          statement.mDelegate.bindString(6, value.region);
        }
        statement.mDelegate.bindLong(7, value.type);
        statement.mDelegate.bindLong(8, value.id);
      }
    };
  }

  @Override
  public void deletePhone(final PhoneEntity phone) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      this.deleteAdapter.handle(phone);
      // setTransactionSuccessful() is reached only when handle() returns; if handle() throws, the finally block still runs endTransaction().
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public Single<PhoneEntity> observeByNumber(final String number) {
    final String __sql = "SELECT * FROM phone WHERE number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 1);
    int _argIndex = 1;
    // A null number is bound as SQL NULL; since "number = NULL" is never true, no row matches and
    // the query below fails.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    // Fails with an empty-result error when no row matches.
    return RxRoom.createSingle(new Callable<PhoneEntity>() {
      @Override
      public void finalize() {
          _statement.release();
      }

      @Override
      public PhoneEntity call() {
        final Cursor _cursor = DBUtil.query(PhoneDaoImpl.this.db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final PhoneEntity _result;
          // Only the first matching row is read; further rows with the same number are ignored.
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
            _result.id = _cursor.getInt(_cursorIndexOfId);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.mQuery);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public PhoneEntity findByNumber(final String number) {
    final String __sql = "SELECT * FROM phone WHERE number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    this.db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final PhoneEntity _result;
      // Unlike observeByNumber, no matching row gives null here instead of an exception.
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
        _result = new PhoneEntity(_tmpNumber, _tmpTitle, _tmpCategory, _tmpRating, _tmpRegion, _tmpType);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // release() runs here in finally, after the cursor closes, rather than from finalize as in the
      // callables.
      _statement.release();
    }
  }

  @Override
  public void updatePhone(final PhoneEntity phone) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // Same pattern as deletePhone: setTransactionSuccessful() runs only when the update returns.
      this.updateAdapter.handle(phone);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }
}
