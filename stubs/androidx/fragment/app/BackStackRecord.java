// Replacement of AndroidX Fragment BackStackRecord (androidx.fragment.app.BackStackRecord).
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public final FragmentManagerImpl manager;

    public BackStackRecord(FragmentManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public int commit() {
        manager.enqueue(this);
        // Always -1; AndroidX returns the back stack entry's index when addToBackStack was called.
        return -1;
    }

    @Override
    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        run();
    }

    /** Carries out the recorded steps on the manager. */
    public void run() {
        for (Op op : ops) {
            switch (op.cmd) {
                case OP_REPLACE:
                    for (androidx.fragment.app.Fragment old : manager.addedFragments()) {
                        if (old.mContainerId == op.containerId && old != op.fragment) {
                            manager.removeFragment(old);
                        }
                    }
                    manager.addFragment(op.fragment, op.containerId, op.tag);
                    break;
                case OP_ADD:
                    manager.addFragment(op.fragment, op.containerId, op.tag);
                    break;
                case OP_REMOVE:
                    manager.removeFragment(op.fragment);
                    break;
            }
        }
    }
}
