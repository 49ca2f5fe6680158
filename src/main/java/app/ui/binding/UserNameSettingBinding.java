/*
 * Binds the activity_user_name_setting layout's name input and toolbar to fields. inflate creates
 * the tree, and bind checks both ids under the root and wraps them with the ConstraintLayout root,
 * or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class UserNameSettingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText nameInput;

  public final CustomToolbar toolbar;

  public UserNameSettingBinding(ConstraintLayout rootView, EditText nameInput,
      CustomToolbar toolbar) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater, and attaching is done by addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static UserNameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_name_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNameSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported by resource name.
    int id;
    // The name input is checked first, so if both views are missing the message names
    // user_name_setting_input_name.
    missingId: {
      id = R.id.user_name_setting_input_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.user_name_setting_tool_bar;
      CustomToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have passed.
      return new UserNameSettingBinding((ConstraintLayout) rootView, nameInput, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
