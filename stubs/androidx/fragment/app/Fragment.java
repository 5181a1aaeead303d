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
    public Bundle mArguments;
    /** Set by each lifecycle callback of this class. */
    public boolean mCalled;
    /** Parent fragment, for a child fragment. */
    public Fragment mParentFragment;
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
        // With no host this throws NullPointerException; AndroidX throws IllegalStateException
        // saying the fragment is not attached.
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public void setArguments(Bundle args) {
        // No check here; AndroidX throws IllegalStateException when the fragment is already added
        // and its manager's state is saved.
        mArguments = args;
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
        // Created even before the fragment has a host; AndroidX throws IllegalStateException until
        // the fragment is attached.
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
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
