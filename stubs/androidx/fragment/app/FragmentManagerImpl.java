// Replacement of AndroidX Fragment FragmentManagerImpl (androidx.fragment.app.FragmentManagerImpl).
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the added fragments, puts each one's view into its container id and moves them to the
 * state of the host (the activity, or the parent fragment of a child manager).
 */
public class FragmentManagerImpl extends FragmentManager {
    public final FragmentActivity host;
    public final Fragment parent;
    public final ArrayList<Fragment> added = new ArrayList<>();
    public final ArrayList<BackStackRecord> pending = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int curState = Fragment.INITIALIZING;
    public boolean executing;

    public FragmentManagerImpl(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        if (tag != null) {
            for (int i = added.size() - 1; i >= 0; i--) {
                if (tag.equals(added.get(i).mTag)) {
                    return added.get(i);
                }
            }
        }
        return null;
    }

    public List<Fragment> addedFragments() {
        return new ArrayList<>(added);
    }

    public void enqueue(BackStackRecord record) {
        pending.add(record);
        if (pending.size() == 1) {
            handler.post(this::executePendingTransactions);
        }
    }

    public boolean executePendingTransactions() {
        // A nested call just returns false here, unlike AndroidX, which throws
        // IllegalStateException when transactions are already executing.
        if (executing) {
            return false;
        }
        boolean didSomething = false;
        executing = true;
        try {
            while (!pending.isEmpty()) {
                pending.remove(0).run();
                didSomething = true;
            }
        } finally {
            executing = false;
        }
        return didSomething;
    }

    public void addFragment(Fragment fragment, int containerId, String tag) {
        // Adding a fragment a second time is silently ignored here, unlike AndroidX, which throws
        // IllegalStateException for a fragment already added.
        if (added.contains(fragment)) {
            return;
        }
        fragment.mFragmentManager = this;
        fragment.mContainerId = containerId;
        if (tag != null) {
            fragment.mTag = tag;
        }
        fragment.mParentFragment = parent;
        fragment.mHost = host;
        fragment.mAdded = true;
        added.add(fragment);
        moveToState(fragment, curState);
        if (fragment.mHasMenu) {
            host.supportInvalidateOptionsMenu();
        }
    }

    public void removeFragment(Fragment fragment) {
        if (added.remove(fragment)) {
            fragment.mAdded = false;
            moveToState(fragment, Fragment.INITIALIZING);
            if (fragment.mHasMenu) {
                host.supportInvalidateOptionsMenu();
            }
        }
    }

    public void dispatchState(int state) {
        curState = state;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, state);
        }
        if (state >= Fragment.ACTIVITY_CREATED) {
            executePendingTransactions();
        }
    }

    public ViewGroup findContainer(int containerId) {
        if (containerId == 0) {
            return null;
        }
        View root = parent != null ? parent.mView : host.getWindow().getDecorView();
        return root != null ? (ViewGroup) root.findViewById(containerId) : null;
    }

    public void moveToState(Fragment f, int newState) {
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = host;
                    f.onAttach(host);
                    f.onCreate(null);
                    f.mState = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    ViewGroup container = findContainer(f.mContainerId);
                    if (f.mContainerId != 0 && container == null) {
                        throw new IllegalArgumentException("No view found for id 0x"
                                + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                    }
                    f.mContainer = container;
                    f.mView = f.onCreateView(host.getLayoutInflater(), container, null);
                    if (f.mView != null) {
                        if (container != null) {
                            container.addView(f.mView);
                        }
                        f.onViewCreated(f.mView, null);
                    }
                    f.onActivityCreated(null);
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStart();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    f.mState = Fragment.RESUMED;
                    break;
            }
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState);
            }
        }
        while (f.mState > newState) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState - 1);
            }
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onDestroyView();
                    if (f.mView != null && f.mContainer != null) {
                        f.mContainer.removeView(f.mView);
                    }
                    f.mView = null;
                    f.mContainer = null;
                    f.mState = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    f.onDestroy();
                    f.onDetach();
                    f.mState = Fragment.INITIALIZING;
                    break;
            }
        }
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(added)) {
            if (f.mState >= Fragment.CREATED) {
                // Only mHasMenu is checked here; AndroidX also skips hidden fragments and those
                // whose menu visibility is turned off.
                if (f.mHasMenu) {
                    f.onCreateOptionsMenu(menu, inflater);
                    show = true;
                }
                if (f.mChildFragmentManager != null) {
                    show |= f.mChildFragmentManager.dispatchCreateOptionsMenu(menu, inflater);
                }
            }
        }
        return show;
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.mState >= Fragment.CREATED) {
                // As in dispatchCreateOptionsMenu, hidden fragments and fragments with their menu
                // turned off still get the item here, unlike AndroidX.
                if (f.mHasMenu && f.onOptionsItemSelected(item)) {
                    return true;
                }
                if (f.mChildFragmentManager != null
                        && f.mChildFragmentManager.dispatchOptionsItemSelected(item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
