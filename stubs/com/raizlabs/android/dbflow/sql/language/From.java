// Replacement of DBFlow 2 From (com.raizlabs.android.dbflow.sql.language.From).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;

/**
 * Has only where; DBFlow's From also offers as and join.
 */
public class From implements Query {
    /** The Select or Delete this starts with. */
    public final Query queryBuilderBase;
    private final Class<?> table;

    public From(Query base, Class<?> table) {
        this.queryBuilderBase = base;
        this.table = table;
    }

    public Where where(SQLCondition... conditions) {
        return new Where(this, table, conditions);
    }

    @Override
    public String getQuery() {
        return queryBuilderBase.getQuery() + "FROM `" + FlowManager.getTableName(table) + "` ";
    }
}
