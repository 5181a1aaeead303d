// Replacement of DBFlow 2 Query (com.raizlabs.android.dbflow.sql.Query).
package com.raizlabs.android.dbflow.sql;

public interface Query {
    String getQuery();
}
