// Replacement of DBFlow 2 Select (com.raizlabs.android.dbflow.sql.language.Select).
package com.raizlabs.android.dbflow.sql.language;

import android.text.TextUtils;
import com.raizlabs.android.dbflow.sql.Query;

/**
 * Lacks DBFlow's from(), count() and distinct(); set the fields and build From directly.
 */
public class Select implements Query {
    /** Qualifier: -1 none, 0 DISTINCT, 1 ALL, 2 a method column (methodColumn). */
    public int selectQualifier = -1;
    /** The method column, e.g. COUNT(*). */
    public ColumnAlias methodColumn;
    private final String[] columns;

    public Select(String... columns) {
        this.columns = columns;
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder("SELECT ");
        if (selectQualifier == 0) query.append("DISTINCT ");
        else if (selectQualifier == 1) query.append("ALL ");
        if (methodColumn != null) query.append(methodColumn.getQuery());
        else if (columns.length == 0) query.append('*');
        else query.append('`').append(TextUtils.join("`, `", columns)).append('`');
        return query.append(' ').toString();
    }
}
