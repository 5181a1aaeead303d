// Replacement of DBFlow 2 ModelAdapter (com.raizlabs.android.dbflow.structure.ModelAdapter).
package d.f.a.a.f;

import android.database.sqlite.SQLiteStatement;

public abstract class i_2<T extends h_2> extends e_2 implements f_2 {
    /** The compiled insert statement, cached. */
    public SQLiteStatement a_5;

    /** getModelClass */
    public abstract Class<T> h();

    /** getTableName */
    public abstract String g();
}
