/*
 * Binds the activity_helper layout. inflate creates the view tree, and bind finds a RecyclerView,
 * a divider and a CustomToolbar by id and hands them to the constructor. If any is missing, bind
 * throws a NullPointerException naming the first missing id.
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

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class HelperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView helperAskedFeelingProblems;

  @NonNull
  public final CustomToolbar helperTitle;

  public HelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView helperAskedFeelingProblems, @NonNull DividerBinding2 helperDivider,
      @NonNull CustomToolbar helperTitle) {
    this.rootView = rootView;
    this.helperAskedFeelingProblems = helperAskedFeelingProblems;
    this.helperTitle = helperTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the layout root rather than parent is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelperBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks to the throw with id left at the missing view's id; the lookups after
    // it do not run.
    missingId: {
      id = R.id.helper_asked_feeling_problems;
      RecyclerView helperAskedFeelingProblems = rootView.findViewById(id);
      if (helperAskedFeelingProblems == null) {
        break missingId;
      }

      id = R.id.helper_divider;
      View helperDivider = rootView.findViewById(id);
      if (helperDivider == null) {
        break missingId;
      }
      // helperDivider is wrapped only after its null check, so DividerBinding2.bind never sees
      // null.
      DividerBinding2 binding_helperDivider = DividerBinding2.bind(helperDivider);

      id = R.id.helper_title;
      CustomToolbar helperTitle = rootView.findViewById(id);
      if (helperTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HelperBinding((ConstraintLayout) rootView, helperAskedFeelingProblems,
          binding_helperDivider, helperTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
