package app.data.call;

import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.room.AppDatabase;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CallRepository {

    public AppDatabase database;

    public CallRepository() {
        this.database = App.instance.database;
    }

    /**
     * insertPhone runs inside the deferred block. The observer's callbacks are empty, so a
     * failure there reaches no caller.
     */
    public void insertPhoneAsync(PhoneEntity phone) {
        Completable.fromAction(() -> {
            insertPhone(phone);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onComplete() {}
        });
    }

    /**
     * Each insert is bracketed the same way: assertNotMainThread() and beginTransaction() first, setTransactionSuccessful() only after the adapter
     * returns, endTransaction() always. If the insert aborts, setTransactionSuccessful() is skipped and endTransaction() still runs.
     */
    public void insertCall(CallEntity call) {
        // The cast requires callDao() to return a CallDaoImpl. Anything else throws
        // ClassCastException.
        CallDaoImpl dao = (CallDaoImpl) database.callDao();
        dao.db.assertNotMainThread();
        dao.db.beginTransaction();
        try {
            dao.insertionAdapter.insert(call);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
    }

    public void insertCalls(List calls) {
        CallDaoImpl dao = (CallDaoImpl) database.callDao();
        dao.db.assertNotMainThread();
        dao.db.beginTransaction();
        try {
            dao.insertionAdapter.insert(calls);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
    }

    public void insertPhone(PhoneEntity phone) {
        // The cast requires phoneDao() to return a PhoneDaoImpl.
        PhoneDaoImpl dao = (PhoneDaoImpl) database.phoneDao();
        dao.db.assertNotMainThread();
        dao.db.beginTransaction();
        try {
            dao.insertionAdapter.insert(phone);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
    }

    public void insertPhones(List phones) {
        PhoneDaoImpl dao = (PhoneDaoImpl) database.phoneDao();
        dao.db.assertNotMainThread();
        dao.db.beginTransaction();
        try {
            // A list goes through bulkInsertionAdapter, not the insertionAdapter used for a single
            // phone.
            dao.bulkInsertionAdapter.insert(phones);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
    }
}
