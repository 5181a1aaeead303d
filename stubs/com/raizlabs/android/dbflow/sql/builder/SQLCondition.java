// Replacement of DBFlow 2 SQLCondition (com.raizlabs.android.dbflow.sql.builder.SQLCondition).
package com.raizlabs.android.dbflow.sql.builder;

public interface SQLCondition {
    void appendConditionToQuery(StringBuilder query);

    /** The word joining this condition to the next one, or null for AND. */
    String separator();

    void separator(String separator);
}
