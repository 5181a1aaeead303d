// Replacement of DBFlow 2 ConditionQueryBuilder (com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder).
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConditionQueryBuilder {
    /** The conditions, in order. */
    public final List<SQLCondition> params = new ArrayList<>();
    /** Set when the conditions changed since the query was last built. */
    public boolean isChanged;
    private String query;

    public ConditionQueryBuilder(Class<?> table, SQLCondition... conditions) {
        params.addAll(Arrays.asList(conditions));
        isChanged = true;
    }

    /** Joins the last condition to the next one with the given word. */
    public ConditionQueryBuilder setPreviousSeparator(String separator) {
        if (!params.isEmpty()) params.get(params.size() - 1).separator(separator);
        return this;
    }

    public String getQuery() {
        if (isChanged || query == null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < params.size(); i++) {
                SQLCondition condition = params.get(i);
                condition.appendConditionToQuery(builder);
                if (i < params.size() - 1) builder.append(' ').append(condition.separator() == null ? "AND" : condition.separator()).append(' ');
            }
            query = builder.toString();
            isChanged = false;
        }
        return query;
    }
}
