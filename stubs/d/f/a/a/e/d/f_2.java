// Replacement of DBFlow 2 Select (com.raizlabs.android.dbflow.sql.language.Select).
package d.f.a.a.e.d;

import android.text.TextUtils;

public class f_2 implements d.f.a.a.e.a {
    /** Qualifier: -1 none, 0 DISTINCT, 1 ALL, 2 a method column (c). */
    public int a = -1;
    /** The method column, e.g. COUNT(*). */
    public b_2 c;
    private final String[] columns;

    public f_2(String... columns) {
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
