/*
 * Shows one list chosen by the "position" argument: 0 the call log, 1 the black list (phone types
 * 1 and 3), 2 the white list (types 2 and 4). onCreateView builds a Room LiveData over the tables
 * the chosen query reads and observes it with the fragment as lifecycle owner. Each change lands
 * in an on*Loaded method, which refills the member list and pushes it into the PhoneListViewModel
 * bound to the layout. Phone rows are deleted through DeleteResultCallback and written back by
 * restoreSelectedPhone. Call log loads set hasItems and ask the parent MainPagerFragment to
 * refresh its FAB, so this fragment must be a child of one.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.room.RoomSQLiteQuery;

import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.R;
import com.jalvofen.apps.briradex.room.AppDatabase;

import app.util.AppHelpers;
import app.data.call.CallDaoImpl;
import app.data.call.CallEntity;
import app.data.call.CallListCallable;
import app.data.call.CallRepository;
import app.data.call.PhoneEntity;
import app.data.call.BlackListCallable;
import app.data.call.WhiteListCallable;
import app.data.call.PhoneDaoImpl;
import app.config.AppConstants;
import app.stops.PhoneListViewModel;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhoneListFragment extends Fragment {

    /**
     * Refilled in place on each load; these lists outlive view recreation, so a rebuilt view
     * starts with the last rows loaded.
     */
    public ArrayList<CallEntity> callLogItems = new ArrayList<>();
    public ArrayList<PhoneEntity> phoneItems = new ArrayList<>();

    public PhoneEntity selectedPhone;
    public int position;
    /**
     * Set only by call log loads, and read by MainPagerFragment.updateFabForSelection.
     */
    public boolean hasItems = false;

    public AppDatabase database;
    public PhoneListViewModel listModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set by MainPagerAdapter.getItem from the page index; the switch in onCreateView depends
        // on it.
        this.position = mArguments.getInt("position");

        database = App.instance.database;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_list, container, false);
        View v = binding.mRoot;

        SharedPreferences preferences = getContext().getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);
        String emptyText = "";
        switch (position) {
            case 1:
                PhoneDaoImpl blackListDao = (PhoneDaoImpl) database.phoneDao();
                // Observe the phone table and refresh the list on every change
                RoomSQLiteQuery blackListQuery = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE type = 1 OR type = 3", 0);
                blackListDao.db.mInvalidationTracker.createLiveData(new String[]{"phone"}, false, new BlackListCallable(blackListDao, blackListQuery))
                        .observe(this, this::onBlackListLoaded);

                // The empty-list hint appears only during early launches: a launch count of 3
                // shows it, while 4 leaves the text empty.
                if (preferences.getLong(AppConstants.launchCountKey, 0) <= 3) {
                    emptyText = getString(R.string.black_list_empty);
                }
                // The model starts with the rows already held, so a recreated view shows them
                // before the first query result arrives.
                this.listModel = new PhoneListViewModel(getActivity(), emptyText, R.drawable.ic_empty_black_list, phoneItems.size(), position);
                listModel.phones.data = new ArrayList<>(phoneItems);
                // notify the list adapter that its data changed
                listModel.phones.mObservable.notifyChanged();

                break;
            case 2:
                PhoneDaoImpl whiteListDao = (PhoneDaoImpl) database.phoneDao();
                // Same pattern as the black list, selecting types 2 and 4.
                RoomSQLiteQuery whiteListQuery = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE type = 2 OR type = 4", 0);
                whiteListDao.db.mInvalidationTracker.createLiveData(new String[]{"phone"}, false, new WhiteListCallable(whiteListDao, whiteListQuery))
                        .observe(this, this::onWhiteListLoaded);

                if (preferences.getLong(AppConstants.launchCountKey, 0) <= 3) {
                    emptyText = getString(R.string.white_list_empty);
                }
                this.listModel = new PhoneListViewModel(getActivity(), emptyText, R.drawable.ic_empty_white_list, phoneItems.size(), position);
                listModel.phones.data = new ArrayList<>(phoneItems);
                listModel.phones.mObservable.notifyChanged();

                break;
            case 0:

                CallDaoImpl callDao = (CallDaoImpl) database.callDao();
                // Latest call per number, joined with contact and phone list data
                RoomSQLiteQuery callLogQuery = RoomSQLiteQuery.acquire("SELECT *, call.number, phone.type AS phone_type, phone.title AS phone_title, contact.title AS contact_title , call.title AS title , MAX(call.date) AS date FROM call LEFT JOIN contact ON contact.number == call.number LEFT JOIN phone ON phone.number == call.number GROUP BY call.number ORDER BY call.date DESC",
                        0);
                // All three joined tables are watched, so a change to a contact or to a list entry
                // also reruns the call query.
                callDao.db.mInvalidationTracker.createLiveData(new String[]{"call", "contact", "phone"}, false, new CallListCallable(callDao, callLogQuery))
                        .observe(this, this::onCallLogsLoaded);

                if (preferences.getLong(AppConstants.launchCountKey, 0) <= 3) {
                    emptyText = getString(R.string.logs_empty);
                }
                this.listModel = new PhoneListViewModel(getActivity(), emptyText, R.drawable.ic_empty_phone_log, callLogItems.size(), position);
                listModel.items.data = new ArrayList<>(callLogItems);
                listModel.items.mObservable.notifyChanged();

                break;
        }

        // Both listener sets are assigned whatever the position, so every list model must carry both
        // items and phones.
        listModel.items.itemClickListener = (index, item) -> AppHelpers.showCallLogDialog(getActivity(), item);
        listModel.items.deleteClickListener = (index, item) -> AppHelpers.showCallDetails(getActivity(), item);

        listModel.phones.itemClickListener = (index, item) ->
                AppHelpers.showInsertDialog(getActivity(), item.title, item.number, item.type, false);
        // A phone delete goes through onDeleteItem, which looks the number up before
        // DeleteResultCallback handles the result.
        listModel.phones.deleteClickListener = this::onDeleteItem;

        // setVariable returns false and binds nothing if the layout has no variable with this id.
        binding.setVariable(4, listModel);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }


    public void onDeleteItem(int index, PhoneEntity item) {

        // The lookup runs on the io scheduler, and its result is delivered on the main thread to
        // DeleteResultCallback, which holds this fragment.
        database.phoneDao().observeByNumber(item.number)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeleteResultCallback(this));
    }

    /**
     * Saves selectedPhone back: an existing row with that number is updated, and if the lookup
     * fails the phone is inserted instead. selectedPhone must be set before calling.
     */
    public final void restoreSelectedPhone() {
        database.phoneDao().observeByNumber(selectedPhone.number)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        // onSuccess runs on the main thread, so the update is moved to a new
                        // thread.
                        new Thread(() -> {
                            database.phoneDao().updatePhone(selectedPhone);
                        }).start();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        new CallRepository().insertPhoneAsync(selectedPhone);
                    }

                });
    }

    /**
     * Undo path that saves the phone held in selectedPhone again.
     */
    public void onUndoDelete(View view) {
        restoreSelectedPhone();
    }

    public void onBlackListLoaded(List<PhoneEntity> items) {
        phoneItems.clear();
        phoneItems.addAll(items);
        // The count is taken before sorting, which does not change it.
        listModel.setItemCount(phoneItems.size());
        // Sorts by title ignoring case; for example, "bob" and "Alice" become "Alice", "bob".
        Collections.sort(phoneItems, new NameComparator());
        listModel.phones.setItems(phoneItems);
    }

    /**
     * Handles the white list query the same way onBlackListLoaded handles the black list.
     */
    public void onWhiteListLoaded(List<PhoneEntity> items) {
        phoneItems.clear();
        phoneItems.addAll(items);
        listModel.setItemCount(phoneItems.size());
        Collections.sort(phoneItems, new NameComparator());
        listModel.phones.setItems(phoneItems);
    }


    public void onCallLogsLoaded(List<CallEntity> items) {
        callLogItems.clear();
        callLogItems.addAll(items);
        listModel.setItemCount(callLogItems.size());
        // Rows keep the query order, newest call first, with no further sort.
        listModel.items.setItems(callLogItems);
        // hasItems is set before the parent is told, so updateFabForSelection reads the result of
        // this load.
        hasItems = items.size() > 0;
        ((MainPagerFragment) mParentFragment).updateFabForSelection();
    }

    /**
     * Orders phones by title with case ignored; every title must be non-null.
     */
    public static class NameComparator implements Comparator<PhoneEntity> {
        @Override
        public int compare(PhoneEntity e1, PhoneEntity e2) {
            return e1.title.compareToIgnoreCase(e2.title);
        }
    }
}
