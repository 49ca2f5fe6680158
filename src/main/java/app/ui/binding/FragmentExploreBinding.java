/*
 * Binds the fragment_explore layout: a background image, an included header tab and a custom
 * recycler list, all under a ConstraintLayout root. inflate builds the tree and hands it to bind,
 * which looks up the views by id in that order. The included header is wrapped in its own
 * HeaderTabBinding by passing the found view to HeaderTabBinding.bind, so its inner views are
 * reached through exploreHideTab.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomRecycleView;

/**
 * 对应 res/layout/fragment_explore.xml
 */
public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView exploreBg;

  /**
   * Binding of the included header, not a plain view; its root is the view with id
   * explore_hide_tab.
   */
  @NonNull
  public final HeaderTabBinding exploreHideTab;

  @NonNull
  public final CustomRecycleView exploreList;

  public FragmentExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exploreBg, @NonNull HeaderTabBinding exploreHideTab,
      @NonNull CustomRecycleView exploreList) {
    this.rootView = rootView;
    this.exploreBg = exploreBg;
    this.exploreHideTab = exploreHideTab;
    this.exploreList = exploreList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists here, so callers must always say whether to attach;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.explore_bg;
      ImageView exploreBg = rootView.findViewById(id);
      if (exploreBg == null) {
        break missingId;
      }

      id = R.id.explore_hide_tab;
      View exploreHideTab = rootView.findViewById(id);
      if (exploreHideTab == null) {
        break missingId;
      }
      // The nested bind runs before explore_list is looked up, so anything it throws surfaces
      // before a missing list would be reported.
      HeaderTabBinding binding_exploreHideTab = HeaderTabBinding.bind(exploreHideTab);

      id = R.id.explore_list;
      CustomRecycleView exploreList = rootView.findViewById(id);
      if (exploreList == null) {
        break missingId;
      }

      return new FragmentExploreBinding((ConstraintLayout) rootView, exploreBg,
          binding_exploreHideTab, exploreList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
