// Replacement of DBFlow 2 ColumnAlias (com.raizlabs.android.dbflow.sql.language.ColumnAlias).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

public class ColumnAlias implements Query {
    /** Whether the name is quoted. */
    public boolean shouldQuote = true;
    private final String name;

    public ColumnAlias(String name) {
        this.name = name;
    }

    @Override
    public String getQuery() {
        return shouldQuote ? "`" + name + "`" : name;
    }
}
