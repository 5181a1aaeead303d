// Replacement of AndroidX AppCompat ActionBar (androidx.appcompat.app.ActionBar).
package c.b.k;

public abstract class a {

    /** onDestroy. */
    public void h() {
    }

    /** Builds the options menu again; false when this bar shows none. */
    public boolean invalidateOptionsMenu() {
        return false;
    }
}
