// Replacement of AndroidX Fragment FragmentPagerAdapter (androidx.fragment.app.FragmentPagerAdapter).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** Each page is a fragment added to the pager's container id and found again by its tag. */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            BackStackRecord transaction = new BackStackRecord((FragmentManagerImpl) fragmentManager);
            transaction.doAddOp(container.getId(), fragment, tag, FragmentTransaction.OP_ADD);
            // Each new page is committed at once, unlike AndroidX, which gathers pages in one
            // transaction committed in finishUpdate.
            transaction.commitNow();
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
