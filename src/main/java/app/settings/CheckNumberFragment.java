/*
 * Looks up a typed phone number and shows its name, category, region and rating. A lookup passes
 * through up to three sources: the local phone table, then the bundled stop base, then two
 * Firestore collections queried in parallel. Hits from the stop base, and from Firestore documents
 * marked checked, are written back to the phone table for later lookups. Typing fills autocomplete
 * suggestions, and StringPair events from EventBus fill the field and run a lookup. The isBusy
 * flag is shared by the two Firestore callbacks so that a found result is not replaced by a
 * not-found from the other collection.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.SetConfigSettingsCall;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;

import app.config.AppConstants;
import app.data.call.CallRepository;
import app.data.call.PhoneEntity;
import app.data.call.NumberListCallable;
import app.data.call.PhoneCallable;
import app.data.call.PhoneDaoImpl;
import app.data.call.PhoneDao;
import app.stops.Stop;
import app.briradex.ui.AppHelper;
import app.briradex.ui.StringPair;
import app.util.AppHelpers;

public class CheckNumberFragment extends Fragment {


  public AutoCompleteTextView numberInput;
  public TextInputLayout numberLayout;

  public TextView titleView;
  public TextView categoryView;
  public TextView regionView;
  public ImageView ratingIcon;

  /**
   * Assigned in onViewCreated; lookupNumber and showNotFound read it, so they require the view to
   * have been created.
   */
  public SharedPreferences prefs;

  /**
   * Assigned in fetchRemoteNumber and read in showRemoteResult, which runs only from callbacks
   * registered after that assignment.
   */
  public FirebaseRemoteConfig remoteConfig;

  /**
   * Set by showRemoteResult and cleared by delayed runnables posted from showRemoteResult and
   * showNotFound.
   */
  public boolean isBusy = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);
    // Registers this fragment to receive onMessageEvent. Every registration must be undone by the
    // unregister call in onDestroy.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_check_number, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Toolbar toolbar = view.findViewById(R.id.toolbar);
    ((MainActivity) getActivity()).setupDrawerToggle(toolbar);

    prefs = getActivity().getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);

    numberLayout = view.findViewById(R.id.numberLayout);
    numberInput = view.findViewById(R.id.number);
    // The field starts with the country code, and the cursor is moved to its end so that typing
    // continues after it.
    numberInput.setText(AppHelper.getCountryCode());
    numberInput.setSelection(numberInput.getText().length());

    TextWatcher numberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // start is the index where the edit begins, so typing character by character triggers a
        // suggestion search once, when the sixth character is entered; separators are stripped
        // from the prefix first.
        if (start == 5) {
          searchNumbers(PhoneNumberUtils.stripSeparators(charSequence.toString()));

        } else if (start > 5) {
          numberLayout.setError(null);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }
    };
    numberInput.addTextChangedListener(numberWatcher);

    view.findViewById(R.id.numberImport).setOnClickListener(view1 -> AppHelpers.showImportDialog(getActivity()));

    view.findViewById(R.id.checkBtn).setOnClickListener(view1 -> {

            numberLayout.setError(null);

      // Without any alert flag, the check button opens the purchase flow instead of looking
      // anything up.
      if (!AppHelper.hasAnyAlertFlag(prefs)) {
        ((MainActivity) getActivity()).launchBillingFlow(AppConstants.pVersionKey);

      } else if (numberInput.length() < 4) {

        // Fewer than 4 characters gives a 50 ms vibration, when a vibrator service exists, plus a
        // field error, and no lookup.
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        if (v != null) {
          v.vibrate(50);
        }

        numberLayout.setError(getString(R.string.error_number));
        numberInput.requestFocus();

      } else {

        lookupNumber(PhoneNumberUtils.stripSeparators(numberInput.getText().toString()));
      }
    });

    ratingIcon = view.findViewById(R.id.rateView);
    titleView = view.findViewById(R.id.titleView);
    categoryView = view.findViewById(R.id.categoryView);
    regionView = view.findViewById(R.id.regionView);

    // Without the flag, the title area shows the locked-feature text from the start.
    if (!AppHelper.hasAnyAlertFlag(prefs)) {
      titleView.setText(R.string.noProD);
    }
  }

  public final void lookupNumber(final String number) {



    // Also guards lookups that arrive through onMessageEvent, which bypass the button's billing
    // check.
    if (!AppHelper.hasAnyAlertFlag(prefs)) {
      Toast.makeText(getActivity(), getString(R.string.noProD), Toast.LENGTH_LONG).show();
      titleView.setTextColor(getResources().getColor(R.color.colorNegative));

      return;
    }

    PhoneDaoImpl phoneDao = (PhoneDaoImpl) App.instance.database.phoneDao();
    // Only type 0 rows are matched; the single placeholder is bound at index 1, since Room binding
    // is 1-based.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE number = ? AND type = 0", 1);
    if (number == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, number);
    }
    // The query runs on the IO scheduler and its result is delivered on the main thread, where the
    // views are updated.
    RxRoom.createSingle(new PhoneCallable(phoneDao, query))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new io.reactivex.observers.DisposableSingleObserver() {
              @Override
              public void onSuccess(Object result) {
                showEntry((PhoneEntity) result);
              }

              @Override
              public void onError(Throwable e) {

                // not in the local summaries: try the bundled base, then the remote one
                Stop dbStop = new Stop().findByNumber(number);

                // Only a stop of type 0 is cached into the phone table with type 0 and shown; any
                // other stop, or none, goes to Firestore.
                if ((dbStop != null) && (dbStop.type == 0)) {

                  PhoneEntity summary = new PhoneEntity(dbStop.number, dbStop.name, dbStop.category, dbStop.rating,
                          dbStop.region, 0);
                  new CallRepository().insertPhoneAsync(summary);

                  showEntry(summary);

                } else {
                  fetchRemoteNumber(number);
                }
              }
            });

  }

  /**
   * Sets a minimum fetch interval of 3600 s, loads the XML defaults, and starts activate and
   * fetch. None of these tasks is awaited before the Firestore queries start, so showRemoteResult
   * reads whatever config values are active at that moment.
   */
  public void fetchRemoteNumber(final String number) {

    remoteConfig = FirebaseRemoteConfig.getInstance();

    FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
    configSettings.setMinimumFetchIntervalInSeconds(3600L);

    final FirebaseRemoteConfigSettings settings = configSettings.build();
    Tasks.call(remoteConfig.executor, new SetConfigSettingsCall(remoteConfig, settings));

    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    remoteConfig.activate();

    remoteConfig.fetch();
    // Both collections are queried at once, and each callback either shows its first document or
    // reports not found. A shown document holds isBusy, so a later callback within the busy
    // window is dropped.
    FirebaseFirestore db = FirebaseFirestore.getInstance();

    // Both listeners run on the main thread. Each one shows the first matching document and
    // returns, and falls to showNotFound when the task failed or returned no documents.
    Task<QuerySnapshot> blockNumbersTask = db.collection(AppConstants.blockNumbersKey).whereEqualTo(AppConstants.numberColumn, number).get();
    OnCompleteListener blockNumbersListener = task -> {

        if (task.isSuccessful()) {
          QuerySnapshot set = (QuerySnapshot) task.getResult();
          for (QueryDocumentSnapshot document : set) {
            showRemoteResult(document, number);
            return;
          }
        }
        // A not-found that arrives before the other collection's hit is simply overwritten when
        // showRemoteResult runs.
        showNotFound();
    };
    blockNumbersTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, blockNumbersListener);

    Task<QuerySnapshot> sentNumbersTask = db.collection(AppConstants.sendNumbers1Key).whereEqualTo(AppConstants.numberColumn, number).get();
    OnCompleteListener sentNumbersListener = task -> {

        if (task.isSuccessful()) {
          QuerySnapshot set = (QuerySnapshot) task.getResult();
          for (QueryDocumentSnapshot document : set) {
            showRemoteResult(document, number);
            return;
          }
        }
        showNotFound();
    };
    sentNumbersTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, sentNumbersListener);
  }

  public final void showRemoteResult(QueryDocumentSnapshot document, String number) {

    // Only the first document found updates the screen; showNotFound yields to it.
    if (isBusy) return;
    isBusy = true;

    boolean documentChecked = false;
    try {
      // A missing or non-boolean checked field throws inside this try, which leaves
      // documentChecked false.
      documentChecked = (boolean) document.getData().get(AppConstants.checkedKey);
    } catch (Exception e) {

    }


    try {

      String title = AppConstants.unnamedLabel;

      // Checked documents use the name column as it is. Unchecked ones get a real title only when
      // the remote config flag is on, and otherwise keep unnamedLabel.
      if (documentChecked) {

        title = (String) document.getData().get(AppConstants.nameColumn);

      } else if (remoteConfig.getBoolean(AppConstants.findShowDbNamesKey)) {

        String numberTitle = (String) document.getData().get(AppConstants.nameColumn);
        String numberAltTitle = (String) document.getData().get(AppConstants.altNameKey);
        numberTitle = AppHelpers.normalizeValueStripped(numberTitle, number);
        numberAltTitle = AppHelpers.normalizeValueExcept(numberAltTitle, number);

        // An empty main name falls back to the alternative name alone; otherwise the alternative
        // is merged in as a priority entry before the highest-priority value is taken.
        numberTitle = (!numberTitle.isEmpty()) ? AppHelpers.addPriorityEntry(numberTitle, numberAltTitle) : numberAltTitle;

        title = AppHelpers.extractMaxPriorityValue(numberTitle);

        // A title that is just the number with spaces removed is replaced by the unnamed label;
        // "123 456" for number "123456" becomes unnamedLabel.
        if (title.replaceAll(" ", "").equals(number)) {
          title = AppConstants.unnamedLabel;
        }
      }

      // unchecked documents take the most common of their alternative values
      long categoryValue = (long) document.getData().get(AppConstants.categoryColumn);
      String altCategory = (String) document.getData().get(AppConstants.altCategoryKey);
      // Firestore stores integers as long, hence the casts. A missing category or rating throws
      // and goes to the catch below.
      int category = documentChecked ? (int) categoryValue : AppHelpers.mostCommonInt(categoryValue, altCategory);

      long ratingValue = (long) document.getData().get(AppConstants.ratingKey);
      String altRating = (String) document.getData().get(AppConstants.altRatingKey);
      int rating = documentChecked ? (int) ratingValue : AppHelpers.mostCommonInt(ratingValue, altRating);

      String regionValue = (String) document.getData().get(AppConstants.regionValueKey);
      regionValue = documentChecked ? regionValue : AppHelpers.pickHighestPriority(regionValue, (String) document.getData().get(AppConstants.altRegionKey));

      PhoneEntity summary = new PhoneEntity(number, title, category, rating, regionValue, 0);

      // Only checked documents are cached locally; unchecked ones are shown but fetched again on
      // the next lookup.
      if (documentChecked) {
        new CallRepository().insertPhoneAsync(summary);
      }

      showEntry(summary);

    } catch (Exception e) {
      // A document missing a field counts as not found, and the other collection may still answer.
      isBusy = false;
      showNotFound();
    }

    // isBusy is released after 1.5 s, or at once above when the document could not be read.
    App.mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        isBusy = false;
      }
    }, 1500L);
  }

  /**
   * Does nothing while a remote result holds isBusy. Otherwise it picks the message by dataDirKey,
   * clears the other fields and the rating icon, and schedules isBusy to be cleared after 1 s.
   */
  public final void showNotFound() {

    if (isBusy) return;

    if (!prefs.getBoolean(AppConstants.dataDirKey, false)) {
      titleView.setText(R.string.number_not_found);
    } else {
      titleView.setText(R.string.number_not_found_2);
    }

    categoryView.setText("");
    regionView.setText("");
    ratingIcon.setImageResource(android.R.color.transparent);

    App.mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        isBusy = false;
      }
    }, 1000L);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }


  /**
   * setText reports its change from index 0, so the watcher's start == 5 search does not run here;
   * the lookup is started directly with separators stripped.
   */
  @org.greenrobot.eventbus.Subscribe
  public void onMessageEvent(StringPair event) {

    numberLayout.setError(null);
    numberInput.setText(event.first);
    lookupNumber(PhoneNumberUtils.stripSeparators(event.first));
  }

  /**
   * Matches stored type 0 numbers that start with the prefix through a LIKE pattern ending in %;
   * the callback then merges in matches from the bundled base.
   */
  public void searchNumbers(final String prefix) {

    PhoneDaoImpl phoneDao = (PhoneDaoImpl) App.instance.database.phoneDao();
    String pattern = prefix + "%";
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT number FROM phone WHERE number LIKE ? AND type = 0", 1);
    if (pattern == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, pattern);
    }
    RxRoom.createSingle(new NumberListCallable(phoneDao, query))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new NumberSuggestionsCallback(this, prefix));

  }

  public final void showEntry(final PhoneEntity entry) {

    titleView.setText(entry.title);
    // entry.category indexes the category array, so it must lie within that array's bounds.
    categoryView.setText(getResources().getStringArray(R.array.category)[entry.category]);
    regionView.setText(entry.region);

    // Only ratings -1, 0 and 1 have icons; any other value leaves the previous icon and tint in
    // place.
    switch (entry.rating) {
      case -1:
        ratingIcon.setColorFilter(getResources().getColor(R.color.colorNegative));
        ratingIcon.setImageResource(R.drawable.ic_rating_negative);
        break;

      case 0:
        ratingIcon.setColorFilter(getResources().getColor(R.color.colorNeutral));
        ratingIcon.setImageResource(R.drawable.ic_rating_neutral);
        break;

      case 1:
        ratingIcon.setColorFilter(getResources().getColor(R.color.colorPositive));
        ratingIcon.setImageResource(R.drawable.ic_rating_positive);
        break;
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.fragment_main_pager, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Returning false for other items lets the host handle them.
    if (item.getItemId() == R.id.action_settings) {

      ((MainActivity) getActivity()).selectNavItem(R.id.nav_settings);
      return true;
    }

    return false;
  }
}
