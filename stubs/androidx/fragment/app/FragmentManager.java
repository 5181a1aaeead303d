// Replacement of AndroidX Fragment FragmentManager (androidx.fragment.app.FragmentManager).
package androidx.fragment.app;

public abstract class FragmentManager {

    public abstract Fragment findFragmentByTag(String tag);
}
