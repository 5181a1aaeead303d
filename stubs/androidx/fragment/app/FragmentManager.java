// Replacement of AndroidX Fragment FragmentManager (androidx.fragment.app.FragmentManager).
package androidx.fragment.app;

public abstract class FragmentManager {

    /** findFragmentByTag. */
    public abstract Fragment b(String tag);
}
