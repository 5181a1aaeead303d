/*
 * Inflates the app's data-bound layouts inside a Robolectric activity and attaches a model through
 * a numeric binding variable. It then checks both directions: edits and clicks in a view reach the
 * model at once, while changes to the model reach the views only after the main looper is idled.
 * Several tests swap in a second model or reload the same rows and count TextWatchers, to show
 * that a rebind replaces listeners instead of adding more. Every test goes through show() and
 * idle(), and setUp gives each test a fresh activity.
 */
package com.jalvofen.apps.briradex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvofen.apps.briradex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.config.AppConstants;
import app.data.call.CallEntity;
import app.data.call.PhoneEntity;
import app.stops.PhoneListViewModel;
import app.stops.CallLogEntry;
import app.ui.CallLogAdapter;
import app.ui.binding.AddNameBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.IconCardBinding;
import app.ui.binding.RateLayoutBinding;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.binding.SettingsLayoutBinding;
import app.ui.filter.ActivityHolder;
import app.ui.filter.ContactItem;
import app.ui.filter.FilterMode;
import app.ui.filter.IconLoader;
import app.ui.filter.SettingsModel;
import app.ui.filter.ViewState;

/** The data-bound layouts as the app inflates them: model to view, view to model, clicks, rows. */
@RunWith(RobolectricTestRunner.class)
public class BindingJobsTest {
    /**
     * Rebuilt before each test, so no binding or dialog carries over between tests.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Inflates without a parent and then sets the result as content, so the views are attached
     * before the first bind; the variable id is passed as a raw int, just as the tests give it.
     */
    private <T extends ViewDataBinding> T show(int layout, int variable, Object model) {
        T binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layout, null, false);
        binding.setVariable(variable, model);
        activity.setContentView(binding.mRoot);
        // The first bind is posted rather than run inline, so the returned binding already shows
        // the model.
        idle();
        return binding;
    }

    private static void idle() {
        // Moves the main looper clock 100 ms ahead, running the rebinds that data binding posts
        // after a model field changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int watchers(TextView view) {
        // Counts the TextWatchers that Robolectric has recorded on the view; a rebind that only
        // added watchers would make this number grow.
        return shadowOf(view).getWatchers().size();
    }

    @Test
    public void insertFormBindsBothWaysAndOpensImport() {
        ActivityHolder holder = new ActivityHolder(activity, true, true);
        AddNameBinding binding = show(R.layout.layout_insert, 8, holder);
        assertEquals(holder.number.get(), text(binding.numberInput));
        // A change on the model side needs idle() before the view shows it.
        holder.name.set("Ann");
        idle();
        assertEquals("Ann", text(binding.nameInput));
        // A change on the view side reaches the model with no idle, through the watcher that the
        // binding installed.
        binding.numberInput.setText("5550100");
        assertEquals(text(binding.numberInput), holder.number.get());
        binding.checkBox.performClick();
        assertTrue(holder.reportNumber.get());
        assertEquals(View.VISIBLE, binding.importIcon.getVisibility());
        binding.importIcon.performClick();
        // The import icon opens a dialog, which Robolectric records as the latest one.
        assertNotNull(ShadowDialog.getLatestDialog());
        // a new model's number watcher takes the place of the old one
        int added = watchers(binding.numberInput);
        binding.setVariable(8, new ActivityHolder(activity, true, true));
        idle();
        assertEquals(added, watchers(binding.numberInput));
    }

    @Test
    public void sendFormFeedsIncludesAndTakesRatingClicks() {
        ViewState state = new ViewState(new ActivityHolder(activity, true, false), new FilterMode(0));
        DetailBinding binding = show(R.layout.fragment_send_number, 8, state);
        // The insert form is an included layout whose binding is reached through the generated
        // mboundView5 field; with this holder its checkbox is hidden.
        AddNameBinding insert = (AddNameBinding) binding.mboundView5;
        assertEquals(View.GONE, insert.checkBox.getVisibility());
        state.contact.get().name.set("Bob");
        idle();
        assertEquals("Bob", text(insert.nameInput));
        // The negative icon sets the rating mode to -1; in the call-log dialog the neutral icon
        // sets 0.
        binding.mboundView6.negativeIcon.performClick();
        assertEquals(-1, state.rating.get().mode.get());
        binding.noteInput.setText("spam calls");
        assertEquals("spam calls", state.comment.get());
        state.comment.set("robot");
        // A model change and a spinner selection wait for the same idle; after it, the text
        // follows the model and the category follows the spinner.
        binding.spinner.setSelection(2);
        idle();
        assertEquals("robot", text(binding.noteInput));
        assertEquals(2, state.category.get());
    }

    @Test
    public void callLogDialogEditsTheContactAndCallsOnLabelClick() {
        CallEntity entity = new CallEntity("5550100", 1, new Date());
        entity.title = "Ann";
        entity.category = 2;
        ContactItem item = new ContactItem(new FilterMode(1), entity, true);
        RateLayoutBinding binding = show(R.layout.dialog_call_logs, 8, item);
        assertEquals("Ann", text(binding.input));
        // The spinner position equals the entity's category value, here 2.
        assertEquals(2, binding.spinner.getSelectedItemPosition());
        binding.input.setText("Bea");
        assertEquals("Bea", item.displayName.get());
        binding.rateView.neutralIcon.performClick();
        assertEquals(0, item.rating.get().mode.get());
        binding.numberLabel.performClick();
        // Clicking the number label starts an ACTION_CALL intent, which Robolectric records on the
        // application instead of dialling.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        int added = watchers(binding.numberLabel);
        // Replacing the item with one of another filter mode must leave the label's watcher count
        // unchanged.
        binding.setVariable(8, new ContactItem(new FilterMode(0), entity, true));
        idle();
        assertEquals(added, watchers(binding.numberLabel));
    }

    @Test
    public void alertSettingsSaveOptionSwitchAndTimeout() {
        SharedPreferences prefs = activity.getSharedPreferences("alert-test", Activity.MODE_PRIVATE);
        SettingsModel model = new SettingsModel(prefs);
        SettingsLayoutBinding binding = show(R.layout.dialog_pref_alert, 8, model);
        // With empty prefs the center option starts checked.
        assertTrue(binding.centerOption.isChecked());
        binding.topOption.performClick();
        idle();
        assertTrue(binding.topOption.isChecked());
        assertFalse(binding.centerOption.isChecked());
        // Choosing the top option stores 1 under alertIdKey.
        assertEquals(1, prefs.getInt(AppConstants.alertIdKey, 0));
        binding.whiteListSwitch.performClick();
        // The switch writes to prefs straight away, with no idle.
        assertTrue(prefs.getBoolean(AppConstants.prefAlertWl, false));
        binding.timeoutInput.setText("30");
        assertEquals("30", model.timeoutText.get());
        model.hideWhenEnd.set(false);
        idle();
        assertFalse(binding.hideWhenEndSwitch.isChecked());
    }

    @Test
    public void listShowsRowsAndReportsRowAndDeleteClicks() {
        PhoneListViewModel list = new PhoneListViewModel(activity, "empty", R.drawable.ic_empty_black_list, 0, 1);
        RecyclerLayoutBinding binding = show(R.layout.fragment_main_list, 4, list);
        // With no items the empty label is shown.
        assertEquals(View.VISIBLE, binding.label.getVisibility());
        List<PhoneEntity> clicked = new ArrayList<>();
        List<PhoneEntity> deleted = new ArrayList<>();
        list.phones.itemClickListener = (position, item) -> clicked.add(item);
        list.phones.deleteClickListener = (position, item) -> deleted.add(item);
        ArrayList<PhoneEntity> rows = new ArrayList<>(Arrays.asList(
                new PhoneEntity("5550100", "Ann", 1, 0, "", 1), new PhoneEntity("5550101", "Bob", 2, 0, "", 2)));
        list.phones.setItems(rows);
        // The label follows the count given by setItemCount, not the list itself, so both calls
        // are needed to hide it.
        list.setItemCount(rows.size());
        idle();
        assertEquals(View.GONE, binding.label.getVisibility());
        // The rows are the children of the recycler view's first child, here two rows in list
        // order.
        ViewGroup shown = (ViewGroup) binding.recyclerView.getChildAt(0);
        assertEquals(2, shown.getChildCount());
        IconCardBinding bob = (IconCardBinding) ViewDataBinding.getBinding(shown.getChildAt(1));
        assertEquals("Bob", text(bob.nameView));
        // the rows are bound again on each load; each keeps one number watcher
        int added = watchers(bob.mboundView2);
        // Setting the same rows again binds each row once more.
        list.phones.setItems(rows);
        idle();
        assertEquals(added, watchers(bob.mboundView2));
        shown.getChildAt(1).performClick();
        shown.getChildAt(0).findViewById(R.id.delete).performClick();
        // assertSame shows that the listeners get the very PhoneEntity objects that were passed
        // in: a row click reports Bob and the delete button in row 0 reports Ann.
        assertSame(rows.get(1), clicked.get(0));
        assertSame(rows.get(0), deleted.get(0));
    }

    @Test
    public void callRowsAndCallLogPickerRowsShowTheirCall() {
        PhoneListViewModel list = new PhoneListViewModel(activity, "", R.drawable.ic_empty_phone_log, 0, 0);
        RecyclerLayoutBinding binding = show(R.layout.fragment_main_list, 4, list);
        CallEntity call = new CallEntity("5550100", 1, new Date());
        call.title = "Ann";
        // Calls go through the items adapter, which is separate from the phones adapter used for
        // saved numbers.
        list.items.setItems(new ArrayList<>(Arrays.asList(call)));
        idle();
        View row = ((ViewGroup) binding.recyclerView.getChildAt(0)).getChildAt(0);
        CardItemBinding ann = (CardItemBinding) ViewDataBinding.getBinding(row);
        assertEquals("Ann", text(ann.nameView));
        int added = watchers(ann.numberView);
        list.items.setItems(new ArrayList<>(Arrays.asList(call)));
        idle();
        assertEquals(added, watchers(ann.numberView));
        CallLogAdapter adapter = new CallLogAdapter(activity, new ArrayList<>(Arrays.asList(
                new CallLogEntry("5550100", 0L, CallLog.Calls.OUTGOING_TYPE, 3725))));
        View logRow = adapter.getView(0, null, new FrameLayout(activity));
        // 3725 seconds is 3600 + 120 + 5, formatted as "1:02:05" inside the outgoing-call string.
        assertEquals(activity.getString(R.string.phone_outgoing, "1:02:05"), text(logRow.findViewById(R.id.info)));
    }

    /** A row given its presenter before its contact, and a list before its model, bind what they have. */
    @Test
    public void bindingsBindBeforeTheirModelIsSet() {
        IconCardBinding row = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_holder_phone, null, false);
        row.setVariable(2, new IconLoader());
        RecyclerLayoutBinding list = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_main_list, null, false);
        // executePendingBindings binds at once, with no attached view and no looper.
        row.executePendingBindings();
        list.executePendingBindings();
        // With no contact set, the row's icon is expected to be the ic_white_mask drawable, and
        // the list label with no model is empty.
        assertEquals(R.drawable.ic_white_mask, shadowOf(row.iconView.getDrawable()).getCreatedFromResId());
        assertEquals("", text(list.label));
    }
}
