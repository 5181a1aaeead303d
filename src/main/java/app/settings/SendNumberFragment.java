/*
 * Collects a phone number plus optional name, category, rating and comment through a data-bound
 * form, sends numbers to a shared Firestore collection and can store them in the local Room table.
 * onViewCreated wires the views, prefills the form from the fragment arguments and loads name
 * suggestions from Stop names and stored titles; numbers can also arrive as EventBus StringPair
 * events between onCreate and onDestroy. sendNumber validates the input and records each number
 * once in a pipe-separated preferences string. For a number not recorded before, it queries
 * Firestore and either merges into the first matching document or adds a new one. It then checks
 * the local table and either copies a matching Stop entry or asks whether to save the number,
 * ending with clearInput.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;

import app.util.AppHelpers;
import app.ui.filter.ActivityHolder;
import app.ui.filter.FilterMode;
import app.ui.filter.ViewState;
import app.data.call.CallRepository;
import app.data.call.PhoneEntity;
import app.data.call.TitleListCallable;
import app.data.call.PhoneDaoImpl;
import app.stops.Stop;
import app.briradex.ui.AppHelper;
import app.briradex.ui.StringPair;
import app.config.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * "Add Number" tab.
 *
 * This fragment lets users manually submit a phone number to the shared
 * Firestore collection. Numbers that are unknown locally can also be saved
 * to the local database under a chosen name and category.
 */
public class SendNumberFragment extends Fragment {

    /**
     * View references looked up in onViewCreated; every method that reads them, including
     * sendNumber and clearInput, must run after that call.
     */
    public AutoCompleteTextView nameInput;
    public EditText numberInput;
    public TextInputLayout numberLayout;
    public Spinner categorySpinner;
    /**
     * Form state bound into the layout in onCreateView; sendNumber reads name, category, rating
     * and comment from here, while saveName takes the name and category from the views instead.
     */
    public ViewState formModel;

    /**
     * Assigned only in sendNumber when a number is sent for the first time; saveToFirestore and
     * updateDocument return without doing anything while it is still null.
     */
    public FirebaseFirestore firestore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy, which bounds the period in which
        // onMessageEvent receives StringPair posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewDataBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_send_number, container, false);
        // A new model for each created view; the prefill in onViewCreated and onMessageEvent write
        // into its contact, so it has to exist before either runs.
        formModel = new ViewState(new ActivityHolder(getActivity(), true, false), new FilterMode(0));
        // binding variable id of the form model
        binding.setVariable(8, formModel);

        // Root view of the inflated binding, returned as the fragment's view.
        return binding.mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((MainActivity) getActivity()).setupDrawerToggle(toolbar);
        nameInput = view.findViewById(R.id.addName);
        numberInput = view.findViewById(R.id.addNumber);
        numberLayout = view.findViewById(R.id.addNumberLayout);
        categorySpinner = view.findViewById(R.id.addCategory);

        // prefill number and name from the fragment arguments
        Bundle args = mArguments;
        // With no arguments, args is null and the first getString throws; the catch then leaves
        // the form as it is. Only non-empty values overwrite the model.
        try {
            String number = args.getString(AppConstants.numberColumn);
            if (number != null && !number.isEmpty()) {
                formModel.contact.get().number.set(number);
            }
            String name = args.getString(AppConstants.nameColumn);
            if (name != null && !name.isEmpty()) {
                formModel.contact.get().name.set(name);
            }
        } catch (Exception ignored) {
        }

        // Send number button
        view.findViewById(R.id.sendBtn)
                .setOnClickListener(view1 -> sendNumber());

        // populate auto completer with known names
        PhoneDaoImpl phoneDao = (PhoneDaoImpl) App.instance.database.phoneDao();
        // A query with zero bind arguments; DISTINCT gives each stored title once, though a title
        // can still equal a Stop name merged in populateNames.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT title FROM phone ", 0);
        // The query runs on the io scheduler and the list is delivered on the main thread; on
        // error no suggestions are set.
        RxRoom.createSingle(new TitleListCallable(phoneDao, query)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableSingleObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> localNames) {
                        populateNames(localNames);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu with the settings entry handled below.
        inflater.inflate(R.menu.fragment_main_pager, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled, by switching the drawer selection; any other item
        // returns false so other handlers can take it.
        if (item.getItemId() == R.id.action_settings) {
            ((MainActivity) getActivity()).selectNavItem(R.id.nav_settings);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        mCalled = true;

        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the form from an event: first is the number and second the name, and an empty name
     * leaves the current name in place. With EventBus's default thread mode this runs on the
     * posting thread.
     */
    @Subscribe
    public void onMessageEvent(StringPair event) {
        formModel.contact.get().number.set (event.first);
        // also populate name field when a name is given
        if (!event.second.isEmpty()) {
            formModel.contact.get().name.set (event.second);
        }
    }

    /**
     * Builds suggestions on a new thread: Stop names with the first unnamed placeholder removed,
     * followed by the local titles. For example [A, unnamed, B] and local [B, C] give [A, B, B,
     * C], reduced to [A, B, C] from API 24 on, while older versions keep the duplicate.
     */
    public void populateNames(List<String> localNames) {
        new Thread(() -> {
            Stop stop = new Stop();
            List<String> defaultNames = stop.getNames();
            defaultNames.remove(AppConstants.unnamedLabel);
            defaultNames.addAll(localNames);

            List<String> distinctNames = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? defaultNames.stream().distinct().collect(Collectors.toList())
                    : defaultNames; // can't execute stream() function

            // The adapter is built here but attached on the UI thread; if the fragment is
            // detached, getActivity() is null and the resulting exception is swallowed, so no
            // adapter is set.
            try {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, distinctNames);

                getActivity().runOnUiThread(() -> nameInput.setAdapter(adapter));
            }
            catch (Exception ignored) {
            }
        }).start();
    }

    /**
     * Validates the number, uploads it at most once per device, shows a confirmation, then decides
     * through the local table whether the number still needs saving.
     */
    public final void sendNumber() {
        // Clears an earlier error so a valid retry does not keep showing it.
        numberLayout.setError(null);

        // stripSeparators drops formatting characters, so "12-34 5" becomes "12345".
        final String number = PhoneNumberUtils.stripSeparators(numberInput.getText().toString());

        // Fewer than six characters after stripping, such as "12345", is rejected: a 50 ms
        // vibration, an error on the layout, focus with the cursor at the end and the keyboard
        // shown; nothing is sent or saved.
        if (number.length() < 6) {
            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(50);
            }

            numberLayout.setError(getString(R.string.error_number));
            numberInput.requestFocus();
            numberInput.setSelection(numberInput.getText().length());

            AppHelper.showKeyboard(numberInput);
            return;
        }

        String cleanNumber = PhoneNumberUtils.stripSeparators(numberInput.getText().toString());

        SharedPreferences prefs = getActivity().getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);

        String sentNumbers = prefs.getString(AppConstants.sendNumbersKey, "");
        // A number already in the stored list skips Firestore, but the toast and local check below
        // still run. An empty stored string splits into one empty element, which never equals a
        // number of six or more characters.
        if (!Arrays.asList(sentNumbers.split("\\|")).contains(cleanNumber)) {
            // For example stored "1234567" plus "7654321" gives "1234567|7654321"; with nothing
            // stored the number is saved alone.
            String newList =
                    sentNumbers.isEmpty()
                            ? cleanNumber
                            : sentNumbers + "|" + cleanNumber;

            // Written before the Firestore query completes, so an upload that later fails still
            // counts as sent.
            prefs.edit().putString(AppConstants.sendNumbersKey, newList).apply();

            // Form values are read now and captured by the listener, so clearInput running before
            // the query completes does not change what is uploaded.
            String alternativeName = formModel.contact.get().name.get();
            int alternativeCategory = formModel.category.get();
            int alternativeRating = formModel.rating.get().mode.get();
            String alternativeComment = formModel.comment.get();
            String name = AppHelpers.normalizeValueStripped(alternativeName, cleanNumber);

            // Region and country code fall back to otherLabel when preferences hold no value.
            String alternativeRegionDb = prefs.getString(AppConstants.dbRegionKey, AppConstants.otherLabel);
            String alternativeCc = prefs.getString(AppConstants.dbCcKey, AppConstants.otherLabel);

            firestore = FirebaseFirestore.getInstance();

            // Looks for existing documents with the same number; saveOrUpdateRecord gets the task
            // on the main thread whether the query succeeded or failed.
            Task<QuerySnapshot> queryTask = firestore.collection(AppConstants.sendNumbers1Key)
                    .whereEqualTo(AppConstants.numberColumn, cleanNumber).get();
            OnCompleteListener<QuerySnapshot> listener = task -> saveOrUpdateRecord(cleanNumber, name,
                    alternativeCategory, alternativeRating, alternativeRegionDb, alternativeCc, alternativeComment, task);
            queryTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        }

        // Shown as soon as the request starts, without waiting for Firestore, and also for numbers
        // skipped as already sent.
        Toast.makeText(getActivity(), getString(R.string.phone_send), Toast.LENGTH_LONG).show();

        // One-shot lookup in the local table: a row means the number is already known and only the
        // form is cleared.
        App.instance.database.phoneDao().observeByNumber(number)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableSingleObserver<PhoneEntity>() {
                    @Override // item already exists in the local table
                    public void onSuccess(PhoneEntity callSummary) {
                        clearInput();
                    }

                    @Override // new item
                    public void onError(Throwable error) {
                        // Reached when no local row is found or the lookup fails. Only a Stop
                        // entry with type 0 is copied into the local table, with 0 as the last
                        // field; otherwise the user is asked whether to save the number.
                        Stop mainBaseItem = new Stop().findByNumber(number);

                        if (mainBaseItem != null && mainBaseItem.type == 0) {
                            PhoneEntity item = new PhoneEntity(mainBaseItem.number, mainBaseItem.name, mainBaseItem.category, mainBaseItem.rating, mainBaseItem.region, 0);
                            new CallRepository().insertPhoneAsync(item);

                            clearInput();
                        } else {
                            showSaveNameDialog(number);
                        }
                    }
                });
    }

    /**
     * Merges the submitted values into the first document matched by the query and then returns,
     * so one submission updates at most one document and adds none. Only a failed query or one
     * with no matches creates a new document.
     */
    public void saveOrUpdateRecord(String number, String nameValue, int categoryValue, int ratingValue, String regionValue, String ccValue, String commentValue, Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot document : task.getResult()) {
                try {
                    Map<String, Object> newData = new HashMap<>();

                    // merge with old record
                    AppHelpers.normalizeValueStripped((String) document.getData().get(AppConstants.nameColumn), number);
                    // An empty merged name is not written, and since update only changes the given
                    // fields, the stored alternative names then stay as they were.
                    String newName = AppHelpers.addPriorityEntry(nameValue,
                            AppHelpers.normalizeValueExcept((String) document.getData().get(AppConstants.altNameKey), number));
                    if (!newName.isEmpty()) {
                        newData.put(AppConstants.altNameKey, newName);
                    }

                    String oldCategory = (String) document.getData().get(AppConstants.altCategoryKey);
                    // Categories and ratings accumulate as pipe-joined lists with the new value
                    // passed first, the integers turned into strings.
                    newData.put(AppConstants.altCategoryKey, AppHelpers.joinPipeSeparated(categoryValue + "", oldCategory));

                    String oldRating = (String) document.getData().get(AppConstants.altRatingKey);
                    newData.put(AppConstants.altRatingKey, AppHelpers.joinPipeSeparated(ratingValue + "", oldRating));

                    // Region and country code merge like the name and are only written when the
                    // merged value is non-empty.
                    String newRegionDb = AppHelpers.addPriorityEntry(regionValue,
                            AppHelpers.normalizeValue((String) document.getData().get(AppConstants.altRegionKey)));
                    if (!newRegionDb.isEmpty()) {
                        newData.put(AppConstants.altRegionKey, newRegionDb);
                    }

                    String newCc = AppHelpers.addPriorityEntry(ccValue,
                            AppHelpers.normalizeValue((String) document.getData().get(AppConstants.altCcKey)));
                    if (!newCc.isEmpty()) {
                        newData.put(AppConstants.altCcKey, newCc);
                    }

                    String oldComment = (String) document.getData().get(AppConstants.altCommentKey);
                    newData.put(AppConstants.altCommentKey, AppHelpers.joinPipeSeparated(commentValue, oldComment));

                    // Firestore returns whole numbers as Long, so the count is cast and
                    // incremented, e.g. 3 becomes 4. A missing count makes the unboxing throw; the
                    // catch then drops this update and the method still returns without adding a
                    // document.
                    long newCount = (long) document.getData().get(AppConstants.countKey) + 1L;
                    newData.put(AppConstants.countKey, newCount);

                    updateDocument(document, newData);
                } catch (Exception ignored) {
                }

                return;
            }
        }

        // A new record stores the plain values under their own keys, separate from the
        // alternative-value keys that later merges read and write.
        Map<String, Object> fields = new HashMap<>();
        fields.put(AppConstants.numberColumn, number);
        fields.put(AppConstants.nameColumn, nameValue);
        fields.put(AppConstants.categoryColumn, categoryValue);
        fields.put(AppConstants.ratingValueKey, ratingValue);
        fields.put(AppConstants.regionValueKey, regionValue);
        fields.put(AppConstants.ccValueKey, ccValue);
        fields.put(AppConstants.commentKey, commentValue);
        // Starts at 1 so each later merge increments it.
        fields.put(AppConstants.countKey, 1);

        saveToFirestore(fields);
    }

    /**
     * Adds a document whose id Firestore generates; both listeners are empty, so the user never
     * learns the outcome.
     */
    public final void saveToFirestore(Map<String, Object> fields) {
        if (firestore == null) {
            return;
        }

        Task<DocumentReference> addTask = firestore.collection(AppConstants.sendNumbers1Key)
                .add(fields);
        // results are ignored
        OnSuccessListener<DocumentReference> successListener = documentReference -> {
        };
        addTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        OnFailureListener failureListener = e -> {
        };
        addTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
    }

    /**
     * Addresses the document by the last segment of the snapshot's key path, which is its id;
     * update changes only the fields in the map and leaves all others as they were.
     */
    public final void updateDocument(QueryDocumentSnapshot document, Map<String, Object> fields) {
        if (firestore == null) {
            return;
        }

        Task<Void> updateTask = firestore.collection(AppConstants.sendNumbers1Key)
                .document(document.key.path.getLastSegment())
                .update(fields);
        // results are ignored
        OnSuccessListener<Void> successListener = aVoid -> {
        };
        updateTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        OnFailureListener failureListener = e -> {
        };
        updateTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
    }

    public void showSaveNameDialog(String number) {
        // Non-cancelable, so the dialog closes only through OK, which saves the number, or Cancel,
        // which just clears the form.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialAlertDialogTheme);
        builder.setMessage(R.string.add_to_local_base);

        builder.setPositiveButton(R.string.dialog_ok, (dialog, id) -> saveName(number, dialog, id));
        builder.setNegativeButton(R.string.dialog_cancel, (dialog, id) -> clearInput());
        builder.setCancelable(false);

        builder.show();
    }

    public void saveName(String number, DialogInterface dialog, int id) {
        // An empty name field uses the number itself as the name; the category is the spinner
        // position, the rating comes from the form model and the region is left empty.
        String name = nameInput.length() == 0 ? number : nameInput.getText().toString();

        PhoneEntity item = new PhoneEntity(number, name, categorySpinner.getSelectedItemPosition(), formModel.rating.get().mode.get(), "", 0);
        new CallRepository().insertPhoneAsync(item);

        clearInput();
    }

    /**
     * Resets for the next entry: the number field gets the country code with the cursor after it,
     * name and comment are emptied, while category and rating keep their values.
     */
    public final void clearInput() {
        nameInput.setText(null);
        numberInput.setText(AppHelper.getCountryCode());
        numberInput.setSelection(numberInput.getText().length());
        formModel.comment.set (null);
    }

}
