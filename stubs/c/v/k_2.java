// Replacement of Room's RoomDatabase (androidx.room.RoomDatabase).
package c.v;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class k_2 {
    /** The opened database, set by the generated onOpen. */
    public volatile c.x.a.b_2 a_5;
    /** Callbacks added to the builder. */
    public List<b_2> h;
    /** Invalidation tracker over the database's tables. */
    public final h_2 e;
    private c.x.a.c_2 openHelper;

    public k_2() {
        e = e();
    }

    public abstract c.x.a.c_2 f(c.v.a configuration);

    public abstract h_2 e();

    void init(c.v.a configuration) {
        openHelper = f(configuration);
        h = configuration.callbacks;
    }

    public c.x.a.c_2 getOpenHelper() {
        return openHelper;
    }

    /** assertNotMainThread */
    public void b() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** beginTransaction */
    public void c() {
        c.x.a.b_2 db = openHelper.getWritableDatabase();
        db.beginTransaction();
    }

    /** setTransactionSuccessful */
    public void l() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    /** endTransaction; once the outermost transaction ends, changed tables are reported. */
    public void g() {
        c.x.a.b_2 db = openHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) e.refresh();
    }

    /** internalInitInvalidationTracker */
    public void i(c.x.a.b_2 db) {
        e.init(db);
    }

    public c.x.a.f.f_2 compileStatement(String sql) {
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    public Cursor query(m query, CancellationSignal signal) {
        return openHelper.getWritableDatabase().query(query.c, query.args());
    }

    /** Callback */
    public static class b_2 {
        public void a(c.x.a.b_2 db) {
        }
    }

    /** Builder */
    public static class a<T extends k_2> {
        private final Class<T> klass;
        private final String name;
        private final Context context;
        private final List<b_2> callbacks = new ArrayList<>();

        a(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** build */
        public T b() {
            if (context == null) throw new IllegalArgumentException("Cannot provide null context for the database.");
            T db;
            try {
                db = klass.cast(Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName(), e);
            }
            db.init(new c.v.a(context, name, new c.x.a.f.e_2.d(), callbacks));
            return db;
        }
    }
}
