// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: each page is a FrameLayout holding the
// fragment that createFragment(position) makes, added through the host's FragmentManager.
// Members this app calls or overrides only.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentStateAdapter.FragmentViewHolder> {
    final FragmentManager mFragmentManager;

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public FragmentStateAdapter(Fragment fragment) {
        mFragmentManager = fragment.getChildFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    /** A page bound again to the same item keeps its fragment; otherwise the old one is removed and a new one added. */
    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        if (holder.mFragment != null && holder.mItemId == itemId) return;
        if (holder.mFragment != null) mFragmentManager.beginTransaction().remove(holder.mFragment).commitNow();
        holder.mItemId = itemId;
        holder.mFragment = createFragment(position);
        mFragmentManager.beginTransaction().add(holder.itemView.getId(), holder.mFragment, "f" + itemId).commitNow();
    }

    @Override
    public void onViewRecycled(FragmentViewHolder holder) {
        // Removing a fragment discards its state, unlike the library, which saves it and restores
        // it when the same item is bound again.
        if (holder.mFragment != null) mFragmentManager.beginTransaction().remove(holder.mFragment).commitNow();
        holder.mFragment = null;
    }

    public static final class FragmentViewHolder extends RecyclerView.ViewHolder {
        Fragment mFragment;
        long mItemId = RecyclerView.NO_POSITION;

        FragmentViewHolder(FrameLayout container) {
            super(container);
        }
    }
}
