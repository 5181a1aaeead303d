// Replacement of DBFlow 2 Where (com.raizlabs.android.dbflow.sql.language.Where).
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class Where implements Query {
    /** The table. */
    public final Class<?> a_5;
    /** The From clause. */
    public final From b;
    /** The database holding the table. */
    public final BaseDatabaseDefinition c_4;
    /** The conditions. */
    public final ConditionQueryBuilder d_5;
    /** The LIMIT, or null. */
    public String f;

    Where(From from, Class<?> table, SQLCondition... conditions) {
        this.a_5 = table;
        this.b = from;
        this.c_4 = c.v.j_2.o(table);
        this.d_5 = new ConditionQueryBuilder(table, conditions);
    }

    /** and */
    public Where b(SQLCondition condition) {
        d_5.i("AND");
        d_5.b.add(condition);
        d_5.c_4 = true;
        return this;
    }

    /** checkSelect */
    public void c(String methodName) {
        if (!(b.b instanceof Select)) throw new IllegalArgumentException("Please use " + methodName + "(). The beginning is not a Select");
    }

    /** queryList */
    public List d() {
        c("query");
        List<Object> models = new ArrayList<>();
        ModelAdapter adapter = c.v.j_2.q(a_5);
        Cursor cursor = c_4.a().rawQuery(a(), null);
        try {
            while (cursor.moveToNext()) {
                Model model = adapter.b();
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
