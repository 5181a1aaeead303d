// Replacement of DBFlow 2 RetrievalAdapter (com.raizlabs.android.dbflow.structure.RetrievalAdapter).
package d.f.a.a.f;

import android.database.Cursor;

public abstract class e_2 {
    /** newInstance */
    public abstract h_2 b();

    /** loadFromCursor */
    public abstract void d(Cursor cursor, h_2 model);

    /** exists */
    public abstract boolean f(h_2 model);

    /** getPrimaryModelWhere */
    public abstract d.f.a.a.e.c.b_2 i(h_2 model);
}
