// Replacement of DBFlow 2 QueryBuilder (com.raizlabs.android.dbflow.sql.QueryBuilder).
package d.f.a.a.e;

import android.text.TextUtils;

public class b_2<Q> implements a {
    public final StringBuilder a = new StringBuilder();

    public b_2(Object object) {
        a.append(object);
    }

    /** append */
    public b_2<Q> c(Object object) {
        a.append(object);
        return this;
    }

    /** join */
    public static String f(CharSequence delimiter, Object[] tokens) {
        return TextUtils.join(delimiter, tokens);
    }

    @Override
    public String a() {
        return a.toString();
    }
}
