// Replacement of DBFlow 2 SQLCondition (com.raizlabs.android.dbflow.sql.builder.SQLCondition).
package d.f.a.a.e.c;

public interface c_2 {
    void appendConditionToQuery(StringBuilder query);

    /** The word joining this condition to the next one, or null for AND. */
    String separator();

    void separator(String separator);
}
