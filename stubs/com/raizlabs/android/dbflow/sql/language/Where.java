// Replacement of DBFlow 2 Where (com.raizlabs.android.dbflow.sql.language.Where).
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only and and queryList; DBFlow's Where also has or, orderBy, limit(), querySingle and
 * count, while here LIMIT is a field.
 */
public class Where implements Query {
    /** The table. */
    public final Class<?> table;
    /** The From clause. */
    public final From whereBase;
    /** The database holding the table. */
    public final BaseDatabaseDefinition manager;
    /** The conditions. */
    public final ConditionQueryBuilder conditionQueryBuilder;
    /** The LIMIT, or null. */
    public String limit;

    Where(From from, Class<?> table, SQLCondition... conditions) {
        this.table = table;
        this.whereBase = from;
        this.manager = FlowManager.getDatabaseForTable(table);
        this.conditionQueryBuilder = new ConditionQueryBuilder(table, conditions);
    }

    public Where and(SQLCondition condition) {
        conditionQueryBuilder.setPreviousSeparator("AND");
        conditionQueryBuilder.params.add(condition);
        conditionQueryBuilder.isChanged = true;
        return this;
    }

    public void checkSelect(String methodName) {
        if (!(whereBase.queryBuilderBase instanceof Select)) throw new IllegalArgumentException("Please use " + methodName + "(). The beginning is not a Select");
    }

    public List queryList() {
        checkSelect("query");
        List<Object> models = new ArrayList<>();
        ModelAdapter adapter = FlowManager.getModelAdapter(table);
        Cursor cursor = manager.getWritableDatabase().rawQuery(getQuery(), null);
        try {
            while (cursor.moveToNext()) {
                Model model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    @Override
    public String getQuery() {
        String query = whereBase.getQuery();
        if (!conditionQueryBuilder.params.isEmpty()) query += "WHERE " + conditionQueryBuilder.getQuery() + " ";
        if (limit != null) query += "LIMIT " + limit;
        return query.trim();
    }
}
