// Replacement of AndroidX Fragment FragmentManager (androidx.fragment.app.FragmentManager).
package c.m.a;

import androidx.fragment.app.Fragment;

public abstract class j_2 {

    /** findFragmentByTag. */
    public abstract Fragment b(String tag);
}
