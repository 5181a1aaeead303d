// Replacement of AndroidX AppCompat ActionBar (androidx.appcompat.app.ActionBar).
package androidx.appcompat.app;

public abstract class ActionBar {

    public void onDestroy() {
    }

    /** Builds the options menu again; false when this bar shows none. */
    public boolean invalidateOptionsMenu() {
        return false;
    }
}
