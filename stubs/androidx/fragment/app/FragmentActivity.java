// Replacement of AndroidX Fragment (androidx.fragment.app.FragmentActivity).
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

/** An activity whose fragment manager follows its lifecycle. */
public class FragmentActivity extends Activity {
    public final FragmentManagerImpl fragments = new FragmentManagerImpl(this, null);
    public final SparseArray<Fragment> permissionRequests = new SparseArray<>();
    public int nextPermissionIndex = 1;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state is not used to restore fragments in this stub, unlike AndroidX, which
        // recreates the saved fragments from it.
        fragments.dispatchState(Fragment.CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragments.executePendingTransactions();
        fragments.dispatchState(Fragment.ACTIVITY_CREATED);
        fragments.dispatchState(Fragment.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragments.executePendingTransactions();
        fragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    public void onPause() {
        fragments.dispatchState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        fragments.dispatchState(Fragment.ACTIVITY_CREATED);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        fragments.dispatchState(Fragment.INITIALIZING);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        return fragments.dispatchCreateOptionsMenu(menu, getMenuInflater()) | show;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item) || fragments.dispatchOptionsItemSelected(item);
    }

    /** Asks the menu's owner to build the options menu again. */
    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    /** A fragment's request goes out under a code whose upper half names the fragment. */
    public void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        int index = nextPermissionIndex++;
        permissionRequests.put(index, fragment);
        // Bits of requestCode above the lower 16 are masked off here without a check, unlike
        // AndroidX, which throws IllegalArgumentException when any of them is set.
        requestPermissions(permissions, (index << 16) + (requestCode & 0xffff));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = (requestCode >> 16) & 0xffff;
        if (index != 0) {
            Fragment fragment = permissionRequests.get(index);
            permissionRequests.remove(index);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
