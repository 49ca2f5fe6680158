/*
 * Ties the help card list screen to typed fields: a CustomRecycleView and a CustomToolbar. The
 * inflate methods build R.layout.activity_my_helper_card_list and pass the root to bind. bind
 * checks both ids and throws with the name of the first one missing.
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

public final class MyHelperCardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecycleView myCardListRcy;

  @NonNull
  public final CustomToolbar myCardListToolBar;

  /**
   * Stores every view it receives. No extra views are passed in for lookup only.
   */
  public MyHelperCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecycleView myCardListRcy, @NonNull CustomToolbar myCardListToolBar) {
    this.rootView = rootView;
    this.myCardListRcy = myCardListRcy;
    this.myCardListToolBar = myCardListToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHelperCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHelperCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. addView attaches afterward, which keeps the returned
    // root as this layout's own root.
    View root = inflater.inflate(R.layout.activity_my_helper_card_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyHelperCardListBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // The recycler is checked before the toolbar, so if both are absent the recycler's id is
    // reported.
    missingId: {
      id = R.id.my_card_list_rcy;
      CustomRecycleView myCardListRcy = rootView.findViewById(id);
      if (myCardListRcy == null) {
        break missingId;
      }

      id = R.id.my_card_list_tool_bar;
      CustomToolbar myCardListToolBar = rootView.findViewById(id);
      if (myCardListToolBar == null) {
        break missingId;
      }

      return new MyHelperCardListBinding((ConstraintLayout) rootView, myCardListRcy,
          myCardListToolBar);
    }
    // The message names the id by its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
