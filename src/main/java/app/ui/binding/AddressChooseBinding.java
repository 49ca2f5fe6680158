/*
 * Ties the views of the address-choosing screen to typed fields: a RecyclerView, an add button and
 * a toolbar. The inflate methods build the tree from R.layout.activity_address_choose and pass its
 * root to bind. bind looks up four ids and throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class AddressChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addressChooseRecycleView;

  @NonNull
  public final Button addressChooseToAdd;

  @NonNull
  public final CustomToolbar addressChooseToolBar;

  /**
   * The divider binding is required but not stored. Only the recycler, button and toolbar are kept
   * with the root.
   */
  public AddressChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull DividerBinding2 addressChooseDivider,
      @NonNull RecyclerView addressChooseRecycleView, @NonNull Button addressChooseToAdd,
      @NonNull CustomToolbar addressChooseToolBar) {
    this.rootView = rootView;
    this.addressChooseRecycleView = addressChooseRecycleView;
    this.addressChooseToAdd = addressChooseToAdd;
    this.addressChooseToolBar = addressChooseToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done by addView below,
    // so the method returns this layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_address_choose, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressChooseBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // Lookup order is divider, recycler, add button, toolbar. If both the recycler and the toolbar
    // are absent, the recycler's id is the one reported.
    missingId: {
      id = R.id.address_choose_divider;
      View addressChooseDivider = rootView.findViewById(id);
      if (addressChooseDivider == null) {
        break missingId;
      }
      DividerBinding2 binding_addressChooseDivider = DividerBinding2.bind(addressChooseDivider);

      id = R.id.address_choose_recycle_view;
      RecyclerView addressChooseRecycleView = rootView.findViewById(id);
      if (addressChooseRecycleView == null) {
        break missingId;
      }

      id = R.id.address_choose_to_add;
      Button addressChooseToAdd = rootView.findViewById(id);
      if (addressChooseToAdd == null) {
        break missingId;
      }

      id = R.id.address_choose_tool_bar;
      CustomToolbar addressChooseToolBar = rootView.findViewById(id);
      if (addressChooseToolBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new AddressChooseBinding((ConstraintLayout) rootView,
          binding_addressChooseDivider, addressChooseRecycleView, addressChooseToAdd,
          addressChooseToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
