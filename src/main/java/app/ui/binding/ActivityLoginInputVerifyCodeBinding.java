/*
 * Binds the activity_login_input_verify_code layout: an input field for the code, a custom
 * toolbar, and three text views for the phone number, sending the code again and logging in.
 * inflate creates the tree without attaching it, optionally adds it to the parent, and delegates
 * to bind, which resolves the five views by id in a fixed order. On success the root is cast to
 * LinearLayout and returned with the views. Otherwise bind throws a NullPointerException naming
 * the first id that was not found.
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
 * 对应 res/layout/activity_login_input_verify_code.xml
 */
public final class ActivityLoginInputVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputVerifyCodeExitText;

  @NonNull
  public final CustomToolbar inputVerifyCodeToolBar;

  @NonNull
  public final TextView inputVerifyPhoneNumber;

  @NonNull
  public final TextView inputVerifySendCodeAgain;

  @NonNull
  public final TextView inputVerifyToLogin;

  public ActivityLoginInputVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputVerifyCodeExitText,
      @NonNull CustomToolbar inputVerifyCodeToolBar, @NonNull TextView inputVerifyPhoneNumber,
      @NonNull TextView inputVerifySendCodeAgain, @NonNull TextView inputVerifyToLogin) {
    this.rootView = rootView;
    this.inputVerifyCodeExitText = inputVerifyCodeExitText;
    this.inputVerifyCodeToolBar = inputVerifyCodeToolBar;
    this.inputVerifyPhoneNumber = inputVerifyPhoneNumber;
    this.inputVerifySendCodeAgain = inputVerifySendCodeAgain;
    this.inputVerifyToLogin = inputVerifyToLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginInputVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view tree is created detached and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInputVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, and adding it manually afterwards
    // gives the same tree as attaching, so bind still receives the right view. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_input_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInputVerifyCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id on the view that failed; with the code
    // field and toolbar present but the phone-number text missing, the error names
    // input_verify_phone_number.
    missingId: {
      id = R.id.input_verify_code_exit_text;
      EditText inputVerifyCodeExitText = rootView.findViewById(id);
      if (inputVerifyCodeExitText == null) {
        break missingId;
      }

      id = R.id.input_verify_code_tool_bar;
      CustomToolbar inputVerifyCodeToolBar = rootView.findViewById(id);
      if (inputVerifyCodeToolBar == null) {
        break missingId;
      }

      id = R.id.input_verify_phone_number;
      TextView inputVerifyPhoneNumber = rootView.findViewById(id);
      if (inputVerifyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_verify_send_code_again;
      TextView inputVerifySendCodeAgain = rootView.findViewById(id);
      if (inputVerifySendCodeAgain == null) {
        break missingId;
      }

      id = R.id.input_verify_to_login;
      TextView inputVerifyToLogin = rootView.findViewById(id);
      if (inputVerifyToLogin == null) {
        break missingId;
      }

      return new ActivityLoginInputVerifyCodeBinding((LinearLayout) rootView,
          inputVerifyCodeExitText, inputVerifyCodeToolBar, inputVerifyPhoneNumber,
          inputVerifySendCodeAgain, inputVerifyToLogin);
    }
    // Reached only through a break; every successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
