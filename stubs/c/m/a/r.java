// Replacement of AndroidX Fragment FragmentPagerAdapter (androidx.fragment.app.FragmentPagerAdapter).
package c.m.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

/** Each page is a fragment added to the pager's container id and found again by its tag. */
public abstract class r extends PagerAdapter {
    public final j_2 fragmentManager;

    public r(j_2 fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object c(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.b(tag);
        if (fragment == null) {
            fragment = getItem(position);
            a transaction = new a((k_2) fragmentManager);
            transaction.e(container.getId(), fragment, tag, s.OP_ADD);
            transaction.commitNow();
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
