// Replacement of Room's DatabaseConfiguration (androidx.room.DatabaseConfiguration).
package c.v;

import android.content.Context;

import c.x.a.c_2;

import java.util.List;

public class a {
    public final c_2.Factory a;
    public final Context b;
    public final String c;
    final List<k_2.b_2> callbacks;

    a(Context context, String name, c_2.Factory factory, List<k_2.b_2> callbacks) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.callbacks = callbacks;
    }
}
