/*
 * Binds the activity_login_input_phone layout, which holds a phone-number text field, a next text
 * view and a custom toolbar. inflate builds the tree without attaching it, optionally adds it to
 * the parent, then hands it to bind. bind looks up the three views in order and returns them with
 * the root as a LinearLayout, or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * 对应 res/layout/activity_login_input_phone.xml
 */
public final class ActivityLoginInputPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputPhoneExitText;

  @NonNull
  public final TextView inputPhoneNext;

  @NonNull
  public final CustomToolbar inputTelephoneToolBar;

  public ActivityLoginInputPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputPhoneExitText, @NonNull TextView inputPhoneNext,
      @NonNull CustomToolbar inputTelephoneToolBar) {
    this.rootView = rootView;
    this.inputPhoneExitText = inputPhoneExitText;
    this.inputPhoneNext = inputPhoneNext;
    this.inputTelephoneToolBar = inputTelephoneToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout itself; when
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_login_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInputPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing id is reported
    // even if several are absent.
    missingId: {
      id = R.id.input_phone_exit_text;
      EditText inputPhoneExitText = rootView.findViewById(id);
      if (inputPhoneExitText == null) {
        break missingId;
      }

      id = R.id.input_phone_next;
      TextView inputPhoneNext = rootView.findViewById(id);
      if (inputPhoneNext == null) {
        break missingId;
      }

      id = R.id.input_telephone_tool_bar;
      CustomToolbar inputTelephoneToolBar = rootView.findViewById(id);
      if (inputTelephoneToolBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityLoginInputPhoneBinding((LinearLayout) rootView, inputPhoneExitText,
          inputPhoneNext, inputTelephoneToolBar);
    }
    // getResourceName turns the saved numeric id into its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
