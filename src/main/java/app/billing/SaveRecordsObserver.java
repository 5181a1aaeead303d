package app.billing;

import com.jalvofen.apps.briradex.App;

import app.data.call.CallDao;
import app.data.call.CallDaoImpl;
import app.data.call.CallEntity;
import app.data.call.PhoneEntity;
import app.ui.filter.ContactItem;
import app.ui.filter.FilterMode;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SaveRecordsObserver extends DisposableSingleObserver {
    public final String name;
    public final boolean checkMode;
    public final ContactItem contactItem;
    public final CallEntity call;

    public SaveRecordsObserver(String name, boolean checkMode, ContactItem contactItem, CallEntity call) {
        this.name = name;
        this.checkMode = checkMode;
        this.contactItem = contactItem;
        this.call = call;
    }

    public static void persist(PhoneEntity phone) {
        App.instance.database.phoneDao().updatePhone(phone);
    }

    @Override
    public void onSuccess(Object data) {
        // записываем в БД
        PhoneEntity phone = (PhoneEntity) data;
        // The title is always replaced by name, even when checkMode is false.
        phone.title = name;
        // Category and rating are taken from the contact item only when checkMode is set.
        if (checkMode) {
            phone.category = contactItem.category.get();
            FilterMode mode = (FilterMode) contactItem.rating.get();
            // rating is -1 when negative is set, and 1 when positive is set without neutral. It
            // is 0 otherwise, including when mode is null.
            int rating = 0;
            if (mode != null) {
                if (mode.negative.get()) {
                    rating = -1;
                } else if (!mode.neutral.get() && mode.positive.get()) {
                    rating = 1;
                }
            }
            phone.rating = rating;
        }
        // The write runs on its own thread and is not awaited.
        new Thread(() -> persist(phone)).start();
    }

    @Override
    public void onError(Throwable ignore) {
        // обновляем название у записей с этим номером
        CallDao dao = App.instance.database.callDao();
        String number = this.call.number;
        CallDaoImpl impl = (CallDaoImpl) dao;
        // If this lookup fails, the failure is ignored and the records keep their old titles.
        impl.findByNumber(number).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver() {
            @Override
            public void onSuccess(Object data) {
                List<CallEntity> records = (List<CallEntity>) data;
                List<CallEntity> updated = new ArrayList<>();
                for (CallEntity entity : records) {
                    // The lookup used call.number, but the new title is this observer's
                    // name; the two can differ.
                    entity.title = SaveRecordsObserver.this.name;
                    updated.add(entity);
                }
                new Thread(() -> persistAll(updated)).start();
            }

            @Override
            public void onError(Throwable ignore) {
            }
        });
    }

    private static void persistAll(List<CallEntity> updated) {
        CallDaoImpl callDao = (CallDaoImpl) App.instance.database.callDao();
        // assertNotMainThread() and beginTransaction() run before the try, so if either throws, endTransaction() is never reached.
        callDao.db.assertNotMainThread();
        callDao.db.beginTransaction();
        try {
            // обновляем все записи в одной транзакции
            EntityDeletionOrUpdateAdapter adapter = callDao.updateAdapter;
            // One statement is taken from the adapter and reused for every entity. The inner
            // finally hands it back through adapter.release whether or not an update throws.
            FrameworkSQLiteStatement statement = adapter.acquire();
            try {
                Iterator<CallEntity> iterator = updated.iterator();
                while (iterator.hasNext()) {
                    adapter.bind(statement, iterator.next());
                    statement.executeUpdateDelete();
                }
            } finally {
                adapter.release(statement);
            }
            // An exception from any update skips setTransactionSuccessful() but still reaches endTransaction().
            callDao.db.setTransactionSuccessful();
        } finally {
            callDao.db.endTransaction();
        }
    }
}
