// Replacement of DBFlow 2 Delete (com.raizlabs.android.dbflow.sql.language.Delete).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

/**
 * Lacks DBFlow's from() and table() helpers.
 */
public class Delete implements Query {
    @Override
    public String getQuery() {
        return "DELETE ";
    }
}
