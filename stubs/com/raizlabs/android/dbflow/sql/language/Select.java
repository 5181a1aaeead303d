// Replacement of DBFlow 2 Select (com.raizlabs.android.dbflow.sql.language.Select).
package com.raizlabs.android.dbflow.sql.language;

import android.text.TextUtils;
import com.raizlabs.android.dbflow.sql.Query;

public class Select implements Query {
    /** Qualifier: -1 none, 0 DISTINCT, 1 ALL, 2 a method column (c). */
    public int a = -1;
    /** The method column, e.g. COUNT(*). */
    public ColumnAlias c;
    private final String[] columns;

    public Select(String... columns) {
        this.columns = columns;
    }

    @Override
    public String a() {
        StringBuilder query = new StringBuilder("SELECT ");
        if (a == 0) query.append("DISTINCT ");
        else if (a == 1) query.append("ALL ");
        if (c != null) query.append(c.a());
        else if (columns.length == 0) query.append('*');
        else query.append('`').append(TextUtils.join("`, `", columns)).append('`');
        return query.append(' ').toString();
    }
}
