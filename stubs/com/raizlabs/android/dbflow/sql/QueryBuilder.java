// Replacement of DBFlow 2 QueryBuilder (com.raizlabs.android.dbflow.sql.QueryBuilder).
package com.raizlabs.android.dbflow.sql;

import android.text.TextUtils;

public class QueryBuilder<Q> implements Query {
    public final StringBuilder a = new StringBuilder();

    public QueryBuilder(Object object) {
        a.append(object);
    }

    /** append */
    public QueryBuilder<Q> c(Object object) {
        a.append(object);
        return this;
    }

    /** join */
    public static String f(CharSequence delimiter, Object[] tokens) {
        return TextUtils.join(delimiter, tokens);
    }

    @Override
    public String a() {
        return a.toString();
    }
}
