// Replacement of AndroidX Fragment FragmentTransaction (androidx.fragment.app.FragmentTransaction).
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    public static final int OP_ADD = 1;
    public static final int OP_REPLACE = 2;
    public static final int OP_REMOVE = 3;

    /** One recorded step: op, container id, fragment, tag. */
    public static class Op {
        public final int cmd;
        public final int containerId;
        public final Fragment fragment;
        public final String tag;

        Op(int cmd, int containerId, Fragment fragment, String tag) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
            this.tag = tag;
        }
    }

    public final ArrayList<Op> ops = new ArrayList<>();

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        ops.add(new Op(opcmd, containerViewId, fragment, tag));
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        // A zero container id is accepted here, unlike AndroidX, which throws
        // IllegalArgumentException for it.
        doAddOp(containerViewId, fragment, null, OP_REPLACE);
        return this;
    }

    public abstract int commit();

    public abstract int commitAllowingStateLoss();
}
