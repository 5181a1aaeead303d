package app.data.call;

import android.database.Cursor;

import b.a.a.a.a;

import c.v.c_2;
import c.v.d_2;
import c.v.k_2;
import c.v.m;
import c.v.t.b_2;
import c.x.a.f.f_2;

import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Reads and writes rows of the Phone table as PhoneEntity values. Write statements come from the
 * four adapters built here; bind positions follow each statement's column list.
 */
public final class PhoneDaoImpl implements PhoneDao {
  public final k_2 db;

  public final d_2<PhoneEntity> insertionAdapter;

  public final d_2<PhoneEntity> bulkInsertionAdapter;

  public final c_2<PhoneEntity> deleteAdapter;

  public final c_2<PhoneEntity> updateAdapter;

  public PhoneDaoImpl(final k_2 database) {
    this.db = database;
    this.insertionAdapter = new d_2<PhoneEntity>(database) {
      @Override
      public String b() {
        // nullif sends NULL in place of an id of 0, e.g. id 0 becomes NULL and id 7 stays 7. OR
        // ABORT makes a key conflict fail this statement and leaves the stored row as it was.
        return "INSERT OR ABORT INTO `Phone` (`id`,`number`,`title`,`category`,`rating`,`region`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void d(final f_2 statement, final PhoneEntity value) {
        statement.c.bindLong(1, value.id);
        // Android's bindString rejects null, so each nullable text field is bound as SQL NULL
        // instead.
        if (value.number == null) {
          statement.c.bindNull(2);
        } else {
          statement.c.bindString(2, value.number);
        }
        if (value.title == null) {
          statement.c.bindNull(3);
        } else {
          statement.c.bindString(3, value.title);
        }
        statement.c.bindLong(4, value.category);
        statement.c.bindLong(5, value.rating);
        if (value.region == null) {
          statement.c.bindNull(6);
        } else {
          statement.c.bindString(6, value.region);
        }
        statement.c.bindLong(7, value.type);
      }
    };
    this.bulkInsertionAdapter = new d_2<PhoneEntity>(database) {
      @Override
      public String b() {
        // OR REPLACE removes any row that conflicts on a unique key and then inserts this one, so
        // an existing id is overwritten rather than failing.
        return "INSERT OR REPLACE INTO `Phone` (`id`,`number`,`title`,`category`,`rating`,`region`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void d(final f_2 statement, final PhoneEntity value) {
        statement.c.bindLong(1, value.id);
        if (value.number == null) {
          statement.c.bindNull(2);
        } else {
          statement.c.bindString(2, value.number);
        }
        if (value.title == null) {
          statement.c.bindNull(3);
        } else {
          statement.c.bindString(3, value.title);
        }
        statement.c.bindLong(4, value.category);
        statement.c.bindLong(5, value.rating);
        if (value.region == null) {
          statement.c.bindNull(6);
        } else {
          statement.c.bindString(6, value.region);
        }
        statement.c.bindLong(7, value.type);
      }
    };
    this.deleteAdapter = new c_2<PhoneEntity>(database) {
      @Override
      public String b() {
        // Matches on id only; the other fields of the passed value are not used.
        return "DELETE FROM `Phone` WHERE `id` = ?";
      }

      @Override
      public void d(final f_2 statement, final PhoneEntity value) {
        statement.c.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new c_2<PhoneEntity>(database) {
      @Override
      public String b() {
        // The id is bound twice: position 1 sets it and position 8 selects the row, both from
        // value.id, so an update never changes a row's id.
        return "UPDATE OR ABORT `Phone` SET `id` = ?,`number` = ?,`title` = ?,`category` = ?,`rating` = ?,`region` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void d(final f_2 statement, final PhoneEntity value) {
        statement.c.bindLong(1, value.id);
        if (value.number == null) {
          statement.c.bindNull(2);
        } else {
          statement.c.bindString(2, value.number);
        }
        if (value.title == null) {
          statement.c.bindNull(3);
        } else {
          statement.c.bindString(3, value.title);
        }
        statement.c.bindLong(4, value.category);
        statement.c.bindLong(5, value.rating);
        if (value.region == null) {
          statement.c.bindNull(6);
        } else {
          statement.c.bindString(6, value.region);
        }
        statement.c.bindLong(7, value.type);
        statement.c.bindLong(8, value.id);
      }
    };
  }

  @Override
  public void deletePhone(final PhoneEntity phone) {
    this.db.b();
    this.db.c();
    try {
      this.deleteAdapter.e(phone);
      // l() is reached only when e() returns; if e() throws, the finally block still runs g().
      this.db.l();
    } finally {
      this.db.g();
    }
  }

  @Override
  public Single<PhoneEntity> observeByNumber(final String number) {
    final String __sql = "SELECT * FROM phone WHERE number = ?";
    final m _statement = m.r(__sql, 1);
    int _argIndex = 1;
    // A null number is bound as SQL NULL; since "number = NULL" is never true, no row matches and
    // the query below fails.
    if (number == null) {
      _statement.E(_argIndex);
    } else {
      _statement.K(_argIndex, number);
    }
    // Fails with an empty-result error when no row matches.
    return c.v.o.a(new Callable<PhoneEntity>() {
      @Override
      public void finalize() {
          _statement.X();
      }

      @Override
      public PhoneEntity call() {
        final Cursor _cursor = b_2.b(PhoneDaoImpl.this.db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.B(_cursor, "id");
          final int _cursorIndexOfNumber = a.B(_cursor, "number");
          final int _cursorIndexOfTitle = a.B(_cursor, "title");
          final int _cursorIndexOfCategory = a.B(_cursor, "category");
          final int _cursorIndexOfRating = a.B(_cursor, "rating");
          final int _cursorIndexOfRegion = a.B(_cursor, "region");
          final int _cursorIndexOfType = a.B(_cursor, "type");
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
            throw new c.v.b_2("Query returned empty result set: " + _statement.c);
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
    final m _statement = m.r(__sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.E(_argIndex);
    } else {
      _statement.K(_argIndex, number);
    }
    this.db.b();
    final Cursor _cursor = b_2.b(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.B(_cursor, "id");
      final int _cursorIndexOfNumber = a.B(_cursor, "number");
      final int _cursorIndexOfTitle = a.B(_cursor, "title");
      final int _cursorIndexOfCategory = a.B(_cursor, "category");
      final int _cursorIndexOfRating = a.B(_cursor, "rating");
      final int _cursorIndexOfRegion = a.B(_cursor, "region");
      final int _cursorIndexOfType = a.B(_cursor, "type");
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
      // X() runs here in finally, after the cursor closes, rather than from finalize as in the
      // callables.
      _statement.X();
    }
  }

  @Override
  public void updatePhone(final PhoneEntity phone) {
    this.db.b();
    this.db.c();
    try {
      // Same pattern as deletePhone: l() runs only when the update returns.
      this.updateAdapter.e(phone);
      this.db.l();
    } finally {
      this.db.g();
    }
  }
}
