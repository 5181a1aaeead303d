package app.data.call;

import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.room.AppDatabase;

import g.d.b_2;
import g.d.n.a;

import java.util.List;

public class CallRepository {

    public AppDatabase database;

    public CallRepository() {
        this.database = App.instance.database;
    }

    /**
     * insertSummary runs inside the deferred block. The observer's callbacks are empty, so a
     * failure there reaches no caller.
     */
    public void insertSummaryAsync(CallSummary summary) {
        g.d.a.a(() -> {
            insertSummary(summary);
        }).b(g.d.h.a.a.a()).e(a.a_5).c(new b_2() {
            @Override
            public void a(g.d.i.b_2 disposable) {}
            @Override
            public void c(Throwable e) {}
            @Override
            public void d() {}
        });
    }

    /**
     * Each insert is bracketed the same way: b() and c() first, l() only after the adapter
     * returns, g() always. If the insert aborts, l() is skipped and g() still runs.
     */
    public void insertCall(CallEntity call) {
        // The cast requires callDao() to return a CallDaoImpl. Anything else throws
        // ClassCastException.
        CallDaoImpl dao = (CallDaoImpl) database.callDao();
        dao.database.b();
        dao.database.c();
        try {
            dao.insertionAdapter.f(call);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }

    public void insertCalls(List calls) {
        CallDaoImpl dao = (CallDaoImpl) database.callDao();
        dao.database.b();
        dao.database.c();
        try {
            dao.insertionAdapter.e(calls);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }

    public void insertSummary(CallSummary summary) {
        // The cast requires phoneDao() to return a PhoneDao.
        PhoneDao dao = (PhoneDao) database.phoneDao();
        dao.database.b();
        dao.database.c();
        try {
            dao.insertionAdapter.f(summary);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }

    public void insertSummaries(List summaries) {
        PhoneDao dao = (PhoneDao) database.phoneDao();
        dao.database.b();
        dao.database.c();
        try {
            // A list goes through bulkInsertionAdapter, not the insertionAdapter used for a single
            // summary.
            dao.bulkInsertionAdapter.e(summaries);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
