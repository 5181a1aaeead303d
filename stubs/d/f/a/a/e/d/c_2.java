// Replacement of DBFlow 2 Delete (com.raizlabs.android.dbflow.sql.language.Delete).
package d.f.a.a.e.d;

public class c_2 implements d.f.a.a.e.a {
    @Override
    public String a() {
        return "DELETE ";
    }
}
