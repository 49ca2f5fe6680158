/*
 * Binds the fragment_home layout: a tab layout, a recycler list of sub-tabs, an included
 * empty-state view and a ViewPager2, under a ConstraintLayout root. inflate creates the tree and
 * passes it to bind, which finds the views by id in that order and wraps the include in an
 * EmptyStateBinding. If any id is missing, bind throws a NullPointerException with that id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rennevio.ygproject.R;

/**
 * 主页：对应 res/layout/fragment_home.xml
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout HomeTableLayout;

  @NonNull
  public final RecyclerView HomeTableSubTabList;

  /**
   * Binding object for the included empty-state layout; reach its inner views through it, not
   * through the root.
   */
  @NonNull
  public final EmptyStateBinding HomeViewEmpty;

  @NonNull
  public final ViewPager2 HomeViewPager;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout HomeTableLayout, @NonNull RecyclerView HomeTableSubTabList,
      @NonNull EmptyStateBinding HomeViewEmpty, @NonNull ViewPager2 HomeViewPager) {
    this.rootView = rootView;
    this.HomeTableLayout = HomeTableLayout;
    this.HomeTableSubTabList = HomeTableSubTabList;
    this.HomeViewEmpty = HomeViewEmpty;
    this.HomeViewPager = HomeViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; with attachToParent true it is added to
    // parent, which then must be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id follows the current lookup, so it names the first view that came back null; for example,
    // a layout with both tab views but no home_view_empty makes the message name home_view_empty.
    missingId:
    {
      id = R.id.home_table_layout;
      TabLayout HomeTableLayout = rootView.findViewById(id);
      if (HomeTableLayout == null) {
        break missingId;
      }

      id = R.id.home_table_sub_tab_list;
      RecyclerView HomeTableSubTabList = rootView.findViewById(id);
      if (HomeTableSubTabList == null) {
        break missingId;
      }

      id = R.id.home_view_empty;
      View HomeViewEmpty = rootView.findViewById(id);
      if (HomeViewEmpty == null) {
        break missingId;
      }
      // The plain view is replaced by its EmptyStateBinding here; only the binding is passed to
      // the constructor.
      EmptyStateBinding binding_HomeViewEmpty = EmptyStateBinding.bind(HomeViewEmpty);

      id = R.id.home_view_pager;
      ViewPager2 HomeViewPager = rootView.findViewById(id);
      if (HomeViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, HomeTableLayout,
              HomeTableSubTabList, binding_HomeViewEmpty, HomeViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
