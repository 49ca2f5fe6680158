/*
 * Ties the views of the add-new-address screen to typed fields, so callers reach the area label
 * and row, the three input fields, the add button and the toolbar without doing their own lookups.
 * Both inflate methods build the tree from R.layout.activity_add_new_address and pass its root to
 * bind. bind finds each required id under that root and stops at the first one absent, throwing
 * with that id's resource name. bind can also be called directly on a tree the caller already
 * holds. The constructor stores references only and does no lookups or checks of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * The class and all its fields are final, so a binding stays tied to one view tree. A freshly
 * inflated tree needs a new binding from bind or inflate.
 */
public final class AddNewAddressBinding implements ViewBinding {
  /**
   * The same object getRoot returns. bind casts the given view to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before a binding exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addNewAddressAreaAddress;

  @NonNull
  public final LinearLayout addNewAddressAreaLayout;

  @NonNull
  public final Button addNewAddressToAdd;

  @NonNull
  public final CustomToolbar addNewAddressToolBar;

  @NonNull
  public final EditText addNewAddressTypeDetailsAddress;

  @NonNull
  public final EditText addNewAddressTypeName;

  @NonNull
  public final EditText addNewAddressTypePhone;

  /**
   * Receives every view bind checks, including the hint labels and five divider bindings, but
   * stores only the root and seven views. Views without a field have to be found again from
   * getRoot by any code that needs them.
   */
  public AddNewAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addNewAddressAreaAddress, @NonNull TextView addNewAddressAreaHint,
      @NonNull LinearLayout addNewAddressAreaLayout, @NonNull TextView addNewAddressDetailsAddressHint,
      @NonNull DividerBinding2 addNewAddressDividerBelowAddressDetails,
      @NonNull DividerBinding2 addNewAddressDividerBelowToolbar,
      @NonNull DividerBinding2 addNewAddressDividerBelowTypeArea,
      @NonNull DividerBinding2 addNewAddressDividerBelowTypeName,
      @NonNull DividerBinding2 addNewAddressDividerBelowTypePhone,
      @NonNull TextView addNewAddressNameHint, @NonNull TextView addNewAddressPhoneHint,
      @NonNull Button addNewAddressToAdd, @NonNull CustomToolbar addNewAddressToolBar,
      @NonNull EditText addNewAddressTypeDetailsAddress, @NonNull EditText addNewAddressTypeName,
      @NonNull EditText addNewAddressTypePhone) {
    this.rootView = rootView;
    this.addNewAddressAreaAddress = addNewAddressAreaAddress;
    this.addNewAddressAreaLayout = addNewAddressAreaLayout;
    this.addNewAddressToAdd = addNewAddressToAdd;
    this.addNewAddressToolBar = addNewAddressToolBar;
    this.addNewAddressTypeDetailsAddress = addNewAddressTypeDetailsAddress;
    this.addNewAddressTypeName = addNewAddressTypeName;
    this.addNewAddressTypePhone = addNewAddressTypePhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root takes no layout params from a container and is attached
   * nowhere. The caller must add getRoot to a container or set it as content.
   */
  @NonNull
  public static AddNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params. The attach
    // is done by addView below, which keeps this method returning the layout's own root instead of
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_add_new_address, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a required id is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Checks sixteen ids in the fixed order below. That order decides which id is reported: if both
   * add_new_address_name_hint and add_new_address_tool_bar are absent, the name hint is checked
   * first, so it is the one named in the message.
   */
  @NonNull
  public static AddNewAddressBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // Each found view falls through to the return at the end of the block. Any null jumps past
    // that return to the error code, with id still holding the lookup that failed.
    missingId: {
      id = R.id.add_new_address_area_address;
      TextView addNewAddressAreaAddress = rootView.findViewById(id);
      if (addNewAddressAreaAddress == null) {
        break missingId;
      }

      id = R.id.add_new_address_area_hint;
      TextView addNewAddressAreaHint = rootView.findViewById(id);
      if (addNewAddressAreaHint == null) {
        break missingId;
      }

      id = R.id.add_new_address_area_layout;
      LinearLayout addNewAddressAreaLayout = rootView.findViewById(id);
      if (addNewAddressAreaLayout == null) {
        break missingId;
      }

      id = R.id.add_new_address_details_address_hint;
      TextView addNewAddressDetailsAddressHint = rootView.findViewById(id);
      if (addNewAddressDetailsAddressHint == null) {
        break missingId;
      }

      id = R.id.add_new_address_divider_below_address_details;
      View addNewAddressDividerBelowAddressDetails = rootView.findViewById(id);
      if (addNewAddressDividerBelowAddressDetails == null) {
        break missingId;
      }
      // Each divider is handed to DividerBinding2.bind only after its null check, so a missing
      // divider is reported by id here instead of reaching that call.
      DividerBinding2 binding_dividerBelowAddressDetails = DividerBinding2.bind(addNewAddressDividerBelowAddressDetails);

      id = R.id.add_new_address_divider_below_toolbar;
      View addNewAddressDividerBelowToolbar = rootView.findViewById(id);
      if (addNewAddressDividerBelowToolbar == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowToolbar = DividerBinding2.bind(addNewAddressDividerBelowToolbar);

      id = R.id.add_new_address_divider_below_type_area;
      View addNewAddressDividerBelowTypeArea = rootView.findViewById(id);
      if (addNewAddressDividerBelowTypeArea == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowTypeArea = DividerBinding2.bind(addNewAddressDividerBelowTypeArea);

      id = R.id.add_new_address_divider_below_type_name;
      View addNewAddressDividerBelowTypeName = rootView.findViewById(id);
      if (addNewAddressDividerBelowTypeName == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowTypeName = DividerBinding2.bind(addNewAddressDividerBelowTypeName);

      id = R.id.add_new_address_divider_below_type_phone;
      View addNewAddressDividerBelowTypePhone = rootView.findViewById(id);
      if (addNewAddressDividerBelowTypePhone == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowTypePhone = DividerBinding2.bind(addNewAddressDividerBelowTypePhone);

      id = R.id.add_new_address_name_hint;
      TextView addNewAddressNameHint = rootView.findViewById(id);
      if (addNewAddressNameHint == null) {
        break missingId;
      }

      id = R.id.add_new_address_phone_hint;
      TextView addNewAddressPhoneHint = rootView.findViewById(id);
      if (addNewAddressPhoneHint == null) {
        break missingId;
      }

      id = R.id.add_new_address_to_add;
      Button addNewAddressToAdd = rootView.findViewById(id);
      if (addNewAddressToAdd == null) {
        break missingId;
      }

      id = R.id.add_new_address_tool_bar;
      CustomToolbar addNewAddressToolBar = rootView.findViewById(id);
      if (addNewAddressToolBar == null) {
        break missingId;
      }

      id = R.id.add_new_address_type_details_address;
      EditText addNewAddressTypeDetailsAddress = rootView.findViewById(id);
      if (addNewAddressTypeDetailsAddress == null) {
        break missingId;
      }

      id = R.id.add_new_address_type_name;
      EditText addNewAddressTypeName = rootView.findViewById(id);
      if (addNewAddressTypeName == null) {
        break missingId;
      }

      id = R.id.add_new_address_type_phone;
      EditText addNewAddressTypePhone = rootView.findViewById(id);
      if (addNewAddressTypePhone == null) {
        break missingId;
      }

      // The cast runs only once all sixteen lookups have succeeded. A root of the wrong type
      // therefore fails with ClassCastException, not with the missing-id message.
      return new AddNewAddressBinding((ConstraintLayout) rootView, addNewAddressAreaAddress,
          addNewAddressAreaHint, addNewAddressAreaLayout, addNewAddressDetailsAddressHint,
          binding_dividerBelowAddressDetails, binding_dividerBelowToolbar,
          binding_dividerBelowTypeArea, binding_dividerBelowTypeName,
          binding_dividerBelowTypePhone, addNewAddressNameHint, addNewAddressPhoneHint,
          addNewAddressToAdd, addNewAddressToolBar, addNewAddressTypeDetailsAddress,
          addNewAddressTypeName, addNewAddressTypePhone);
    }
    // getResourceName gives the package-qualified name, such as one ending in
    // id/add_new_address_type_phone, which is easier to trace than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
