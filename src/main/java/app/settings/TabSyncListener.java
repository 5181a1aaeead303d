/*
 * Keeps the pager, the host fragment's FAB state and the drawer's checked item in step with tab
 * taps. onTabSelected moves the ViewPager to the tab's index, forwards that index to
 * MainPagerFragment.setCurrentTab, and checks the matching navigation item. Reselect and unselect
 * events are ignored.
 */
package app.settings;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;

public class TabSyncListener implements TabLayout.OnTabSelectedListener {

    public final ViewPager viewPager;
    public final MainPagerFragment fragment;

    public TabSyncListener(MainPagerFragment fragment, ViewPager viewPager) {
        this.fragment = fragment;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // tab.position serves as the page index for all three updates, so tab order must match page
        // order.
        viewPager.setCurrentItem(tab.position);
        MainPagerFragment.updateTabPosition(fragment, tab.position);
        MainActivity activity;
        // Tab 0 checks call logs, 1 the black list and 2 the white list; any other index leaves
        // the drawer unchanged. The host activity must be a MainActivity.
        switch (tab.position) {
            case 0:
                activity = (MainActivity) fragment.getActivity();
                activity.navigationView.getMenu().findItem(R.id.nav_call_logs).setChecked(true);
                break;
            case 1:
                activity = (MainActivity) fragment.getActivity();
                activity.navigationView.getMenu().findItem(R.id.nav_black_list).setChecked(true);
                break;
            case 2:
                activity = (MainActivity) fragment.getActivity();
                activity.navigationView.getMenu().findItem(R.id.nav_white_list).setChecked(true);
                break;
        }
    }

}
