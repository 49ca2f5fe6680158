// Stand-in for androidx.fragment.app.FragmentManager: keeps the added fragments and moves each one up to
// its host's state (create, create view into its container, start, resume) and back down.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs each transaction's operations in the order given, with no back stack and no saved state,
 * unlike androidx. Every lifecycle callback gets a null Bundle, so a fragment is never restored
 * after recreation, and a removed fragment is always taken down through onDestroy and onDetach.
 * moveToState moves a fragment one state at a time, and the child manager is sent the same state
 * after each step up and before each step down.
 */
public class FragmentManager {
    final FragmentActivity mHost;
    final Fragment mParent;
    final List<Fragment> mAdded = new ArrayList<>();
    int mState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : mAdded) {
            if (tag != null && tag.equals(f.mTag)) return f;
        }
        return null;
    }

    void execute(List<FragmentTransaction.Op> ops) {
        for (FragmentTransaction.Op op : ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.REPLACE:
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old.mContainerId == op.containerId) removeFragment(old);
                    }
                    // fall through
                case FragmentTransaction.ADD:
                    if (mAdded.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
                    f.mHost = mHost;
                    f.mFragmentManager = this;
                    f.mParentFragment = mParent;
                    f.mContainerId = op.containerId;
                    f.mTag = op.tag;
                    f.mAdded = true;
                    mAdded.add(f);
                    moveToState(f, mState);
                    break;
                case FragmentTransaction.REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.SHOW:
                case FragmentTransaction.HIDE:
                    boolean hide = op.cmd == FragmentTransaction.HIDE;
                    if (f.mHidden != hide) {
                        f.mHidden = hide;
                        if (f.mView != null) f.mView.setVisibility(hide ? View.GONE : View.VISIBLE);
                        f.onHiddenChanged(hide);
                    }
                    break;
            }
        }
    }

    void removeFragment(Fragment f) {
        moveToState(f, Fragment.INITIALIZING);
        mAdded.remove(f);
        f.mAdded = false;
        f.mFragmentManager = null;
        f.mHost = null;
    }

    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
    }

    ViewGroup findContainer(int id) {
        View v = null;
        if (mParent != null && mParent.mView != null) v = mParent.mView.findViewById(id);
        if (v == null) v = mHost.findViewById(id);
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id));
        }
        return (ViewGroup) v;
    }

    void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mState = Fragment.CREATED;
                    f.onAttach(mHost);
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    f.mState = Fragment.VIEW_CREATED;
                    ViewGroup container = f.mContainerId != 0 ? findContainer(f.mContainerId) : null;
                    f.mContainer = container;
                    f.mView = f.onCreateView(mHost.getLayoutInflater(), container, null);
                    if (f.mView != null) {
                        if (container != null) container.addView(f.mView);
                        if (f.mHidden) f.mView.setVisibility(View.GONE);
                        f.onViewCreated(f.mView, null);
                    }
                    f.onActivityCreated(null);
                    break;
                case Fragment.VIEW_CREATED:
                    f.mState = Fragment.STARTED;
                    f.onStart();
                    break;
                case Fragment.STARTED:
                    f.mState = Fragment.RESUMED;
                    f.onResume();
                    break;
            }
            if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchState(f.mState);
        }
        while (f.mState > target) {
            if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchState(f.mState - 1);
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.mState = Fragment.STARTED;
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.mState = Fragment.VIEW_CREATED;
                    f.onStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.mState = Fragment.CREATED;
                    f.onDestroyView();
                    if (f.mView != null && f.mContainer != null) f.mContainer.removeView(f.mView);
                    f.mView = null;
                    f.mContainer = null;
                    break;
                case Fragment.CREATED:
                    f.mState = Fragment.INITIALIZING;
                    f.onDestroy();
                    f.onDetach();
                    break;
            }
        }
    }
}
