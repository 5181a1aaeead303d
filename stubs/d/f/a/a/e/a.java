// Replacement of DBFlow 2 Query (com.raizlabs.android.dbflow.sql.Query).
package d.f.a.a.e;

public interface a {
    /** getQuery */
    String a();
}
