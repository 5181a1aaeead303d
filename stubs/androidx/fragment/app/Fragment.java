// Replacement of AndroidX Fragment (androidx.fragment.app.Fragment).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/** A piece of a screen whose lifecycle its manager drives from the activity's. */
public class Fragment {
    public static final int INITIALIZING = 0;
    public static final int CREATED = 1;
    public static final int ACTIVITY_CREATED = 2;
    public static final int STARTED = 3;
    public static final int RESUMED = 4;

    public int mState = INITIALIZING;
    /** Arguments. */
    public Bundle h;
    /** Set by each lifecycle callback of this class. */
    public boolean G;
    /** Parent fragment, for a child fragment. */
    public Fragment w;
    public FragmentActivity mHost;
    public FragmentManagerImpl mFragmentManager;
    public FragmentManagerImpl mChildFragmentManager;
    public int mContainerId;
    public String mTag;
    public View mView;
    public ViewGroup mContainer;
    public boolean mAdded;
    public boolean mHasMenu;

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Resources getResources() {
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public void setArguments(Bundle args) {
        h = args;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (mHasMenu != hasMenu) {
            mHasMenu = hasMenu;
            if (mAdded && mHost != null) {
                mHost.supportInvalidateOptionsMenu();
            }
        }
    }

    public FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManagerImpl(mHost, this);
            mChildFragmentManager.curState = mState;
        }
        return mChildFragmentManager;
    }

    public View getView() {
        return mView;
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        mHost.requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onAttach(Context context) {
        G = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        G = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        G = true;
    }

    public void onStart() {
        G = true;
    }

    public void onResume() {
        G = true;
    }

    public void onPause() {
        G = true;
    }

    public void onStop() {
        G = true;
    }

    public void onDestroyView() {
        G = true;
    }

    public void onDestroy() {
        G = true;
    }

    public void onDetach() {
        G = true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
