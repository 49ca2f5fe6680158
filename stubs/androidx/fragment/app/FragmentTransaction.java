// Stand-in for androidx.fragment.app.FragmentTransaction: collects add/replace/remove/show/hide and runs
// them on commit (members this app calls only).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx, where commit only schedules the operations and a second commit throws, commit
 * here runs them at once, allows the transaction to be reused and returns 0 rather than a negative
 * id.
 */
public class FragmentTransaction {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3, SHOW = 4, HIDE = 5;

    static final class Op {
        final int cmd;
        final int containerId;
        final Fragment fragment;
        final String tag;

        Op(int cmd, int containerId, Fragment fragment, String tag) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
            this.tag = tag;
        }
    }

    final FragmentManager mManager;
    final List<Op> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(new Op(ADD, containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mOps.add(new Op(REPLACE, containerViewId, fragment, null));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(REMOVE, 0, fragment, null));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(new Op(SHOW, 0, fragment, null));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(new Op(HIDE, 0, fragment, null));
        return this;
    }

    /** Runs the collected operations at once and empties the transaction. */
    public int commit() {
        List<Op> ops = new ArrayList<>(mOps);
        mOps.clear();
        mManager.execute(ops);
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        commit();
    }
}
