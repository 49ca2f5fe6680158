/*
 * Binds the fragment_home_view_pager layout, whose root is itself a CustomRecycleView, so no id
 * lookups are needed. bind casts the root once and stores the same object in both rootView and
 * list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomRecycleView;

/**
 * 对应 res/layout/fragment_home_view_pager.xml，根视图即列表本身。
 */
public final class FragmentHomeViewPagerBinding implements ViewBinding {
  @NonNull
  public final CustomRecycleView rootView;

  @NonNull
  public final CustomRecycleView list;

  public FragmentHomeViewPagerBinding(@NonNull CustomRecycleView rootView,
      @NonNull CustomRecycleView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public CustomRecycleView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeViewPagerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and produce a binding holding null,
    // because no findViewById call runs here to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    CustomRecycleView list = (CustomRecycleView) rootView;

    return new FragmentHomeViewPagerBinding((CustomRecycleView) rootView, list);
  }
}
