/*
 * Gives typed access to the activity_public_class layout: a toolbar, a SmartRefreshLayout and a
 * RecyclerView under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind. bind looks up the three ids and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class PublicClassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView publicClassList;

  @NonNull
  public final SmartRefreshLayout publicClassRefresh;

  @NonNull
  public final CustomToolbar publicClassToolBar;

  public PublicClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView publicClassList,
      @NonNull SmartRefreshLayout publicClassRefresh,
      @NonNull CustomToolbar publicClassToolBar) {
    this.rootView = rootView;
    this.publicClassList = publicClassList;
    this.publicClassRefresh = publicClassRefresh;
    this.publicClassToolBar = publicClassToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself comes back for bind. parent, when
    // given, only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_public_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicClassBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id left on the id that failed, and the lines
    // after the block name that id in the error.
    missingId: {
      id = R.id.public_class_list;
      RecyclerView publicClassList = rootView.findViewById(id);
      if (publicClassList == null) {
        break missingId;
      }

      // Each view is searched for from the root, so neither the refresh layout nor the list
      // depends on how they are nested in the layout.
      id = R.id.public_class_refresh;
      SmartRefreshLayout publicClassRefresh = rootView.findViewById(id);
      if (publicClassRefresh == null) {
        break missingId;
      }

      id = R.id.public_class_tool_bar;
      CustomToolbar publicClassToolBar = rootView.findViewById(id);
      if (publicClassToolBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PublicClassBinding((ConstraintLayout) rootView, publicClassList,
          publicClassRefresh, publicClassToolBar);
    }
    // getResourceName converts the failing int id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
