/*
 * Binds the activity_worth_resource_more layout. inflate builds the view tree, and bind looks up a
 * CustomRecycleView and a CustomToolbar by id and returns a binding holding both plus the root. If
 * either is missing, bind throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomRecycleView;
import com.rennevio.ygproject.view.CustomToolbar;

public final class WorthResourceMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecycleView worthResourceMoreRcyView;

  @NonNull
  public final CustomToolbar worthResourceMoreToolBar;

  public WorthResourceMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecycleView worthResourceMoreRcyView,
      @NonNull CustomToolbar worthResourceMoreToolBar) {
    this.rootView = rootView;
    this.worthResourceMoreRcyView = worthResourceMoreRcyView;
    this.worthResourceMoreToolBar = worthResourceMoreToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorthResourceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorthResourceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_worth_resource_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorthResourceMoreBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // This view is looked up first, so if both views are missing the exception names this one.
      id = R.id.worth_resource_more_rcy_view;
      CustomRecycleView worthResourceMoreRcyView = rootView.findViewById(id);
      if (worthResourceMoreRcyView == null) {
        break missingId;
      }

      id = R.id.worth_resource_more_tool_bar;
      CustomToolbar worthResourceMoreToolBar = rootView.findViewById(id);
      if (worthResourceMoreToolBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; anything else throws ClassCastException.
      return new WorthResourceMoreBinding((ConstraintLayout) rootView,
          worthResourceMoreRcyView, worthResourceMoreToolBar);
    }
    // getResourceName gives the id's full package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
