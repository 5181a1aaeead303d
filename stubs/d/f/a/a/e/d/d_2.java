// Replacement of DBFlow 2 From (com.raizlabs.android.dbflow.sql.language.From).
package d.f.a.a.e.d;

public class d_2 implements d.f.a.a.e.a {
    /** The Select or Delete this starts with. */
    public final d.f.a.a.e.a b;
    private final Class<?> table;

    public d_2(d.f.a.a.e.a base, Class<?> table) {
        this.b = base;
        this.table = table;
    }

    /** where */
    public g_2 b(d.f.a.a.e.c.c_2... conditions) {
        return new g_2(this, table, conditions);
    }

    @Override
    public String a() {
        return b.a() + "FROM `" + c.v.j_2.s(table) + "` ";
    }
}
