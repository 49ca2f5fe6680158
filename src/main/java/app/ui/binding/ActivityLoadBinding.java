/*
 * Binds the views of the activity_load_fragment layout. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, and passes it to bind. bind looks up the frame
 * layout and the custom toolbar by id and wraps them with the ConstraintLayout root. If a view is
 * missing, bind throws a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * 对应 res/layout/activity_load_fragment.xml
 */
public final class ActivityLoadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar mineLoadFragmentToolBar;

  public ActivityLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mineLoadFragmentFrameLayout,
      @NonNull CustomToolbar mineLoadFragmentToolBar) {
    this.rootView = rootView;
    this.mineLoadFragmentToolBar = mineLoadFragmentToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards, so bind always
    // receives this layout's own root and not the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_load_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so at a break it holds the id that failed; for example, if
    // the frame layout is found but the toolbar is not, the message names the toolbar's id.
    missingId: {
      id = R.id.mine_load_fragment_frame_layout;
      FrameLayout mineLoadFragmentFrameLayout = rootView.findViewById(id);
      if (mineLoadFragmentFrameLayout == null) {
        break missingId;
      }

      id = R.id.mine_load_fragment_tool_bar;
      CustomToolbar mineLoadFragmentToolBar = rootView.findViewById(id);
      if (mineLoadFragmentToolBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoadBinding((ConstraintLayout) rootView, mineLoadFragmentFrameLayout,
          mineLoadFragmentToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
