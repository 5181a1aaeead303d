// Replacement of DBFlow 2 ColumnAlias (com.raizlabs.android.dbflow.sql.language.ColumnAlias).
package d.f.a.a.e.d;

public class b_2 implements d.f.a.a.e.a {
    /** Whether the name is quoted. */
    public boolean b = true;
    private final String name;

    public b_2(String name) {
        this.name = name;
    }

    @Override
    public String a() {
        return b ? "`" + name + "`" : name;
    }
}
