// Replacement of DBFlow 2 ConditionQueryBuilder (com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder).
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConditionQueryBuilder {
    /** The conditions, in order. */
    public final List<SQLCondition> b = new ArrayList<>();
    /** Set when the conditions changed since the query was last built. */
    public boolean c_4;
    private String query;

    public ConditionQueryBuilder(Class<?> table, SQLCondition... conditions) {
        b.addAll(Arrays.asList(conditions));
        c_4 = true;
    }

    /** setPreviousSeparator: joins the last condition to the next one with the given word. */
    public ConditionQueryBuilder i(String separator) {
        if (!b.isEmpty()) b.get(b.size() - 1).separator(separator);
        return this;
    }

    /** getQuery */
    public String a() {
        if (c_4 || query == null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < b.size(); i++) {
                SQLCondition condition = b.get(i);
                condition.appendConditionToQuery(builder);
                if (i < b.size() - 1) builder.append(' ').append(condition.separator() == null ? "AND" : condition.separator()).append(' ');
            }
            query = builder.toString();
            c_4 = false;
        }
        return query;
    }
}
