// Replacement of DBFlow 2 Where (com.raizlabs.android.dbflow.sql.language.Where).
package d.f.a.a.e.d;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class g_2 implements d.f.a.a.e.a {
    /** The table. */
    public final Class<?> a_5;
    /** The From clause. */
    public final d_2 b;
    /** The database holding the table. */
    public final d.f.a.a.b.BaseDatabaseDefinition c_4;
    /** The conditions. */
    public final d.f.a.a.e.c.b_2 d_5;
    /** The LIMIT, or null. */
    public String f;

    g_2(d_2 from, Class<?> table, d.f.a.a.e.c.c_2... conditions) {
        this.a_5 = table;
        this.b = from;
        this.c_4 = c.v.j_2.o(table);
        this.d_5 = new d.f.a.a.e.c.b_2(table, conditions);
    }

    /** and */
    public g_2 b(d.f.a.a.e.c.c_2 condition) {
        d_5.i("AND");
        d_5.b.add(condition);
        d_5.c_4 = true;
        return this;
    }

    /** checkSelect */
    public void c(String methodName) {
        if (!(b.b instanceof f_2)) throw new IllegalArgumentException("Please use " + methodName + "(). The beginning is not a Select");
    }

    /** queryList */
    public List d() {
        c("query");
        List<Object> models = new ArrayList<>();
        d.f.a.a.f.i_2 adapter = c.v.j_2.q(a_5);
        Cursor cursor = c_4.a().rawQuery(a(), null);
        try {
            while (cursor.moveToNext()) {
                d.f.a.a.f.h_2 model = adapter.b();
                adapter.d(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    @Override
    public String a() {
        String query = b.a();
        if (!d_5.b.isEmpty()) query += "WHERE " + d_5.a() + " ";
        if (f != null) query += "LIMIT " + f;
        return query.trim();
    }
}
