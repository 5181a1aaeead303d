/*
 * Hosts the main screen: a toolbar with an optional banner image, a tab strip built from
 * R.array.tab_title, a ViewPager of PhoneListFragment pages, and a floating action button whose
 * look and action depend on the current page. Tab taps reach the pager through TabSyncListener,
 * which calls back into setCurrentTab, while swipes move the tab indicator through
 * TabLayoutOnPageChangeListener. On page 0 the FAB deletes the whole call log, asking for
 * confirmation first unless the user chose not to be asked; on pages 1 and 2 it opens a sheet of
 * add actions. StringPair events from the default EventBus also open the insert dialog. The shared
 * fields are set up in onViewCreated, so the click handlers and setCurrentTab depend on it having
 * run.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;
import com.squareup.picasso.PicassoProvider;

import app.util.AppHelpers;
import com.gordonwong.materialsheetfab.MaterialSheetFab;

import app.data.call.CallDaoImpl;
import app.briradex.ui.AppHelper;
import app.briradex.ui.StringPair;
import app.stops.Entry;
import app.config.AppConstants;
import app.billing.BottomSheetFragment;
import com.squareup.picasso.Dispatcher;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoExecutorService;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Stats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class MainPagerFragment extends Fragment {

    /**
     * Index of the page being shown, first taken from the "position" argument and then updated by
     * setCurrentTab. Page 1 gives list types 1 and 3 in the add dialogs, and any other value gives
     * types 2 and 4.
     */
    public int position;
    public ViewPager viewPager;
    public FloatingActionButton fab;
    public SharedPreferences preferences;
    public MaterialSheetFab fabSheet;
    /**
     * True only while page 0 is shown; updateFabForSelection does nothing when it is false.
     */
    public boolean deleteMode = false;
    /**
     * Kept across view recreation, because onViewCreated builds an adapter only when this is null.
     */
    public MainPagerFragment.MainPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Bundle.getInt gives 0 when the key is missing, so the fragment then opens on the call
        // log page.
        this.position = mArguments.getInt("position");

        // Undone by the unregister call in onDestroy().
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_pager, container, false);
    }

    /**
     * Receives StringPair posts only while registered, from onCreate until onDestroy, and opens
     * the insert dialog with the pair's second and first values; the type is 1 on page 1 and 2 on
     * any other page.
     */
    @Subscribe
    public void onMessageEvent(StringPair event) {
        AppHelpers.showInsertDialog(getActivity(), event.second, event.first, position == 1 ? 1 : 2, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Formats today with AppConstants.dateFormatShort and compares it with the stored ad date,
     * which defaults to AppConstants.zeroDate when none was saved; the billing bottom sheet is
     * shown only when AppHelper.isDateBefore returns true for that pair.
     */
    public void onBannerClicked(View view) {
        String current = new SimpleDateFormat(AppConstants.dateFormatShort, Locale.getDefault()).format(new Date());
        String adLastDate = preferences.getString(AppConstants.adLastDateKey, AppConstants.zeroDate);
        if (AppHelper.isDateBefore(current, adLastDate)) {
            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), AppConstants.bottomSheetTag);
        }
    }

    public void onFabClicked(View v) {
        // Page 0 clears the call log, pages 1 and 2 open the add sheet, and any other page does
        // nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                // With the don't-ask flag set, the log is cleared at once on a background thread
                // and the FAB is hidden without showing a dialog.
                if (preferences.getBoolean(AppConstants.callsDellDontAskKey, false)) {
                    new Thread(MainPagerFragment::clearCallLogsInBackground).start();
                    fab.hide();
                } else {
                    LayoutInflater factory = getActivity().getLayoutInflater();
                    final View view = factory.inflate(R.layout.dialog_confirm_delcallog, null);

                    CheckBox dontAskBox = view.findViewById(R.id.dontAskBox);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialAlertDialogTheme);
                    builder.setView(view);
                    builder.setNegativeButton(R.string.dialog_cancel, null);
                    // The no-op listener still makes the dialog show a positive button; its click
                    // handling is replaced below, once show() has created the button.
                    builder.setPositiveButton(R.string.dialog_ok, (dialogInterface, id) -> {
                            }
                    );
                    builder.setCancelable(false);

                    final AlertDialog dialog = builder.show();
                    // The positive button is handled here so the dialog is dismissed explicitly
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view1 -> {
                        new Thread(MainPagerFragment::clearCallLogs).start();
                        // The flag is saved only on confirm, so after a cancel the dialog is shown
                        // again on the next tap.
                        if (dontAskBox.isChecked())
                            preferences.edit().putBoolean(AppConstants.callsDellDontAskKey, true).apply();
                        dialog.dismiss();
                        fab.hide();
                    });
                }

                break;
            case 1:
            case 2:
                fabSheet.showSheet();
                break;
        }
    }


    /**
     * Deletes every call row through the call DAO; it is only run from a new Thread in
     * onFabClicked, which keeps the database work off the main thread.
     */
    public static void clearCallLogsInBackground() {
        CallDaoImpl callDao = (CallDaoImpl) App.instance.database.callDao();
        callDao.deleteAll();
    }

    /**
     * Same deletion as clearCallLogsInBackground, started by the confirmation dialog's positive
     * button.
     */
    public static void clearCallLogs() {
        CallDaoImpl callDao = (CallDaoImpl) App.instance.database.callDao();
        callDao.deleteAll();
    }


    /**
     * Stores the page index, resets deleteMode and restyles the FAB. Page 0 hands off to
     * updateFabForSelection, pages 1 and 2 show a red or a cyan add button, and any other index
     * leaves the FAB untouched. It uses fab, so it must run after onViewCreated.
     */
    public final void setCurrentTab(int position) {
        this.position = position;
        deleteMode = false;
        switch (position) {
            case 0:
                deleteMode = true;
                updateFabForSelection();
                break;
            case 1:
                fab.hide();

                fab.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.red));
                fab.setImageResource(R.drawable.ic_fab);
                fab.show();
                break;
            case 2:
                fab.hide();

                fab.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.cyan));
                fab.setImageResource(R.drawable.ic_fab);
                fab.show();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_main_pager, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items return false so that other handlers can process them.
        if (item.getItemId() == R.id.action_settings) {
            MainActivity activity = (MainActivity) getActivity();
            activity.selectNavItem(R.id.nav_settings);
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host activity wires its drawer toggle to this toolbar, so the host must be a
        // MainActivity.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((MainActivity) getActivity()).setupDrawerToggle(toolbar);

        ImageView bannerImage = view.findViewById(R.id.banner);
        // Must be assigned before the banner check below and before any click handler reads it.
        preferences = getActivity().getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE);

        TabLayout layout = view.findViewById(R.id.main_tab_layout);
        // The titles also fix the page count given to the adapter, which keeps tabs and pages
        // one-to-one.
        String[] tabTitles = getResources().getStringArray(R.array.tab_title);
        for (String title : tabTitles) {
            TabLayout.Tab tab = layout.newTab();
            tab.setText(title);
            // The second argument is true only while tabs is empty, that is, for the first title
            // added.
            layout.addTab(tab, layout.tabs.isEmpty());
        }
        layout.setTabGravity(TabLayout.GRAVITY_FILL);


        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        // The banner is shown only when cached ad data exists, yields an entry with a non-empty
        // image URL, and either no alert flag is set or the entry is marked alwaysShow; every
        // other case collapses the app bar.
        String jsonString = preferences.getString(AppConstants.adCacheDataKey, "");
        if (!jsonString.isEmpty()) {
            Entry entry = AppHelper.pickEntry(jsonString, true);
            if (entry != null && !entry.imageUrl.isEmpty()) {
                if (AppHelper.hasAnyAlertFlag(preferences) && !entry.alwaysShow) {
                    appBarLayout.setExpanded(false);
                } else {
                    appBarLayout.setExpanded(true);
                    // Lazily create the shared image loader instance
                    if (Picasso.singleton == null) {
                        // Double-checked locking: the second null test inside the lock stops two
                        // threads from each building an instance.
                        synchronized (Picasso.class) {
                            if (Picasso.singleton == null) {
                                if (PicassoProvider.context == null) {
                                    throw new IllegalStateException("context == null");
                                }
                                Context providerContext = PicassoProvider.context;
                                if (providerContext == null) {
                                    throw new IllegalArgumentException("Context must not be null.");
                                }
                                Context applicationContext = providerContext.getApplicationContext();
                                // The loader is assembled from an OkHttp downloader, a memory
                                // cache, an executor and a dispatcher, all bound to the
                                // application context rather than to the activity.
                                OkHttp3Downloader downloader = new OkHttp3Downloader(applicationContext);
                                LruCache cache = new LruCache(applicationContext);
                                PicassoExecutorService executor = new PicassoExecutorService();
                                Picasso.RequestTransformer transformer = Picasso.RequestTransformer.IDENTITY;
                                Stats stats = new Stats(cache);
                                Dispatcher dispatcher = new Dispatcher(applicationContext, executor, Picasso.HANDLER, downloader, cache, stats);
                                Picasso.singleton = new Picasso(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                            }
                        }
                    }
                    Picasso picasso = Picasso.singleton;
                    String imageUrl = entry.imageUrl;
                    RequestCreator request;
                    // A null URL builds a request with no URI, while a blank URL made only of
                    // spaces throws IllegalArgumentException.
                    if (imageUrl == null) {
                        request = new RequestCreator(picasso, null, 0);
                    } else {
                        if (imageUrl.trim().length() == 0) {
                            throw new IllegalArgumentException("Path must not be empty.");
                        }
                        Uri uri = Uri.parse(imageUrl);
                        request = new RequestCreator(picasso, uri, 0);
                    }
                    if (!request.setPlaceholder) {
                        throw new IllegalStateException("Already explicitly declared as no placeholder.");
                    }
                    // The toolbar background stays in bannerImage until the downloaded image
                    // replaces it.
                    request.placeholderResId = R.drawable.toolbar_background;
                    request.into(bannerImage, null);
                }
            } else {
                appBarLayout.setExpanded(false);
            }
        } else {
            appBarLayout.setExpanded(false);
        }

        bannerImage.setOnClickListener(this::onBannerClicked);

        viewPager = view.findViewById(R.id.viewpager);
        // Reusing the adapter keeps its page fragments when only the view is rebuilt.
        if (pagerAdapter == null) {
            pagerAdapter = new MainPagerFragment.MainPagerAdapter(getChildFragmentManager(), tabTitles.length);
        }
        viewPager.setAdapter(pagerAdapter);
        // Swipes move the tab indicator through this listener, and tab taps move the pager through
        // TabSyncListener, so both stay in step.
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(layout);
        // The listener list is created here when the pager has none yet, before the listener is
        // appended.
        if (viewPager.mOnPageChangeListeners == null) {
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        viewPager.mOnPageChangeListeners.add(pageChangeListener);
        TabSyncListener tabSyncListener = new TabSyncListener(this, viewPager);
        if (!layout.selectedListeners.contains(tabSyncListener)) {
            layout.selectedListeners.add(tabSyncListener);
        }


        fab = view.findViewById(R.id.fab);
        View sheet = view.findViewById(R.id.fab_sheet);
        View overlay = view.findViewById(R.id.overlay);
        int sheetColor = getResources().getColor(R.color.layout_background);
        fabSheet = new MaterialSheetFab(fab, sheet, overlay, sheetColor, sheetColor);
        fab.setOnClickListener(this::onFabClicked);

        // Adds an entry of type 1 on page 1 and type 2 otherwise, prefilled with the device
        // country code. Item 2 does the same with types 3 and 4, matching the pairs that the black
        // and white list queries select.
        view.findViewById(R.id.fab_sheet_item_1).setOnClickListener(view_ -> {
            int type = position == 1 ? 1 : 2;
            String country = AppHelper.getCountryCode();
            AppHelpers.showInsertDialog(getActivity(), "", country, type, true);
            fabSheet.hideSheet();
        });

        view.findViewById(R.id.fab_sheet_item_2).setOnClickListener(view_ -> {
            int type = position == 1 ? 3 : 4;
            String country = AppHelper.getCountryCode();
            AppHelpers.showInsertDialog(getActivity(), "", country, type, true);
            fabSheet.hideSheet();
        });

        // Requests contacts permission through AppHelpers; like every other sheet item, it then
        // hides the sheet.
        view.findViewById(R.id.fab_sheet_item_3).setOnClickListener(view_ -> {
            AppHelpers.requestContactsPermission(getActivity());
            fabSheet.hideSheet();
        });

        view.findViewById(R.id.fab_sheet_item_4).setOnClickListener(view_ -> {
            AppHelpers.showCallLogPicker(getActivity());
            fabSheet.hideSheet();
        });

        // Opens the page given by position and styles the FAB for it; an exception from either
        // call is swallowed, and the view keeps the setup done so far.
        try {
            viewPager.setCurrentItem(position);
            setCurrentTab(position);
        } catch (Exception ignore) {
        }
    }

    /**
     * Acts only in deleteMode. It fetches the fragment for the current page and shows the
     * accent-coloured delete FAB only when that page reported hasItems, so an empty call log
     * leaves the FAB hidden. PhoneListFragment calls this after each call log load.
     */
    public void updateFabForSelection() {
        if (deleteMode) {
            fab.hide();
            // instantiateItem returns the fragment that is already attached when there is one; the
            // cast holds because getItem only creates PhoneListFragment pages.
            PhoneListFragment fragment = (PhoneListFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (fragment.hasItems) {
                fab.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorAccent));
                fab.setImageResource(R.drawable.ic_fab_delete);
                fab.show();
            }
        }
    }

    /**
     * Static entry point that TabSyncListener uses to forward the index of a selected tab.
     */
    public static void updateTabPosition(MainPagerFragment parent, int position) {
        parent.setCurrentTab(position);
    }

    /**
     * Non-static inner class, so each adapter holds a reference to the fragment that encloses it.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public int pageCount;

        public MainPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * Each page gets its index as the "position" argument, which PhoneListFragment uses to
         * pick its list: 0 the call log, 1 the black list, 2 the white list.
         */
        @Override
        public Fragment getItem(int position) {
            PhoneListFragment fragment = new PhoneListFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }

    }

}
