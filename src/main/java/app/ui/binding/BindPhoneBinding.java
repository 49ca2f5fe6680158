/*
 * Gives typed access to the views of the activity_bind_phone layout: the phone and code inputs,
 * the clear and get-code controls, the submit button, a toolbar and an included divider. inflate
 * builds the layout and passes its root to bind. bind checks each id in turn and either constructs
 * the binding or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class BindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText bindInputCode;

  @NonNull
  public final Button bindInputSubmitButton;

  @NonNull
  public final ImageView bindPhoneClearInputPhone;

  @NonNull
  public final TextView bindPhoneGetVerifyCode;

  @NonNull
  public final EditText bindPhoneInputPhone;

  @NonNull
  public final CustomToolbar bindPhoneToolBar;

  /**
   * The assignments do no checks of their own; bind is the path that ensures every argument is
   * non-null.
   */
  public BindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText bindInputCode,
      @NonNull Button bindInputSubmitButton, @NonNull ImageView bindPhoneClearInputPhone,
      @NonNull DividerBinding2 bindPhoneDivider, @NonNull TextView bindPhoneGetVerifyCode,
      @NonNull EditText bindPhoneInputPhone, @NonNull CustomToolbar bindPhoneToolBar) {
    this.rootView = rootView;
    this.bindInputCode = bindInputCode;
    this.bindInputSubmitButton = bindInputSubmitButton;
    this.bindPhoneClearInputPhone = bindPhoneClearInputPhone;
    this.bindPhoneGetVerifyCode = bindPhoneGetVerifyCode;
    this.bindPhoneInputPhone = bindPhoneInputPhone;
    this.bindPhoneToolBar = bindPhoneToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root, which bind
    // needs. Attachment, if requested, happens on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the failing id, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.bind_input_code;
      EditText bindInputCode = rootView.findViewById(id);
      if (bindInputCode == null) {
        break missingId;
      }

      id = R.id.bind_input_submit_button;
      Button bindInputSubmitButton = rootView.findViewById(id);
      if (bindInputSubmitButton == null) {
        break missingId;
      }

      id = R.id.bind_phone_clear_input_phone;
      ImageView bindPhoneClearInputPhone = rootView.findViewById(id);
      if (bindPhoneClearInputPhone == null) {
        break missingId;
      }

      // This id marks an included layout. The null check on the raw View comes before
      // DividerBinding2.bind, so a missing include is reported under bind_phone_divider.
      id = R.id.bind_phone_divider;
      View bindPhoneDivider = rootView.findViewById(id);
      if (bindPhoneDivider == null) {
        break missingId;
      }
      DividerBinding2 binding_bindPhoneDivider = DividerBinding2.bind(bindPhoneDivider);

      id = R.id.bind_phone_get_verify_code;
      TextView bindPhoneGetVerifyCode = rootView.findViewById(id);
      if (bindPhoneGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.bind_phone_input_phone;
      EditText bindPhoneInputPhone = rootView.findViewById(id);
      if (bindPhoneInputPhone == null) {
        break missingId;
      }

      id = R.id.bind_phone_tool_bar;
      CustomToolbar bindPhoneToolBar = rootView.findViewById(id);
      if (bindPhoneToolBar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new BindPhoneBinding((ConstraintLayout) rootView, bindInputCode, bindInputSubmitButton,
          bindPhoneClearInputPhone, binding_bindPhoneDivider, bindPhoneGetVerifyCode,
          bindPhoneInputPhone, bindPhoneToolBar);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
