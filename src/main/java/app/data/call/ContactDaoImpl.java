package app.data.call;

import c.v.d_2;
import c.x.a.f.f_2;

@SuppressWarnings("unchecked")
public final class ContactDaoImpl implements ContactDao {
    public final c.v.k_2 db;

    public final d_2<ContactEntity> insertionAdapter;

    public final c.v.q deleteAllStatement;

    public ContactDaoImpl(c.v.k_2 database) {
        this.db = database;
        this.insertionAdapter = new d_2<ContactEntity>(database) {
            @Override
            public String b() {
                // nullif(?, 0) binds NULL for id when id is 0. OR REPLACE removes a row
                // that conflicts on a unique constraint and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `Contact` (`id`,`number`,`title`,`isLocal`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(f_2 stmt, ContactEntity value) {
                stmt.c.bindLong(1, value.id);
                if (value.number == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.number);
                }
                if (value.title == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindString(3, value.title);
                }
                final int _tmp;
                _tmp = value.local ? 1 : 0;
                // Stored as 1 or 0.
                stmt.c.bindLong(4, _tmp);
            }
        };
        this.deleteAllStatement = new c.v.q(database) {
            @Override
            public String b() {
                // Removes every row of the Contact table.
                final String _query = "DELETE FROM contact";
                return _query;
            }
        };
    }
}
