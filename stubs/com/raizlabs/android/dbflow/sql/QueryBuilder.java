// Replacement of DBFlow 2 QueryBuilder (com.raizlabs.android.dbflow.sql.QueryBuilder).
package com.raizlabs.android.dbflow.sql;

import android.text.TextUtils;

public class QueryBuilder<Q> implements Query {
    public final StringBuilder query = new StringBuilder();

    public QueryBuilder(Object object) {
        query.append(object);
    }

    public QueryBuilder<Q> append(Object object) {
        query.append(object);
        return this;
    }

    public static String join(CharSequence delimiter, Object[] tokens) {
        return TextUtils.join(delimiter, tokens);
    }

    @Override
    public String getQuery() {
        return query.toString();
    }
}
