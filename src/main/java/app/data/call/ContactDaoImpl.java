/*
 * Prepares the statements for the Contact table against one database: an insert adapter that
 * writes id, number, title and the local flag, and a shared statement that deletes every contact.
 * Nothing runs in the constructor; callers use the public fields together with db.
 */
package app.data.call;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

@SuppressWarnings("unchecked")
public final class ContactDaoImpl implements ContactDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<ContactEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public ContactDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<ContactEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL for id when id is 0. OR REPLACE removes a row
                // that conflicts on a unique constraint and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `Contact` (`id`,`number`,`title`,`isLocal`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, ContactEntity value) {
                // id is a primitive int, so it is bound with no null branch; number and title
                // below get one each.
                stmt.mDelegate.bindLong(1, value.id);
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
                final int _tmp;
                // local is stored as 1 for true and 0 for false.
                _tmp = value.local ? 1 : 0;
                stmt.mDelegate.bindLong(4, _tmp);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the contact table is deleted.
                final String _query = "DELETE FROM contact";
                return _query;
            }
        };
    }
}
