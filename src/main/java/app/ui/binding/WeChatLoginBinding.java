/*
 * Binds the activity_we_chat_login layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up seven views by id in order. It stops at the first missing one
 * with a NullPointerException naming it, and otherwise calls the constructor. Five of the
 * looked-up views are TextViews; the other two are an ImageView and a CustomToolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class WeChatLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView loginReadAppAgent;

  @NonNull
  public final TextView loginReadAppAgentHint;

  @NonNull
  public final TextView loginReadPrivateAgent;

  @NonNull
  public final TextView loginToPhoneLogin;

  @NonNull
  public final TextView loginWeChatToLogin;

  @NonNull
  public final CustomToolbar weChatLoginToolBar;

  /**
   * Five neighbouring parameters share the TextView type, so swapping two of them still compiles;
   * the order must match the call at the end of bind.
   */
  public WeChatLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loginReadAppAgent, @NonNull TextView loginReadAppAgentHint,
      @NonNull TextView loginReadPrivateAgent, @NonNull TextView loginToPhoneLogin,
      @NonNull TextView loginWeChatToLogin, @NonNull ImageView weChatLoginIcon,
      @NonNull CustomToolbar weChatLoginToolBar) {
    this.rootView = rootView;
    this.loginReadAppAgent = loginReadAppAgent;
    this.loginReadAppAgentHint = loginReadAppAgentHint;
    this.loginReadPrivateAgent = loginReadPrivateAgent;
    this.loginToPhoneLogin = loginToPhoneLogin;
    this.loginWeChatToLogin = loginWeChatToLogin;
    this.weChatLoginToolBar = weChatLoginToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeChatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeChatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root; a given parent only supplies
    // LayoutParams until addView below.
    View root = inflater.inflate(R.layout.activity_we_chat_login, parent, false);
    // A true flag requires a non-null parent. addView happens before bind, so a failing bind
    // leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeChatLoginBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // A break jumps to the throw, with id holding the failed lookup's id.
    missingId: {
      id = R.id.login_read_app_agent;
      TextView loginReadAppAgent = rootView.findViewById(id);
      if (loginReadAppAgent == null) {
        break missingId;
      }

      id = R.id.login_read_app_agent_hint;
      TextView loginReadAppAgentHint = rootView.findViewById(id);
      if (loginReadAppAgentHint == null) {
        break missingId;
      }

      id = R.id.login_read_private_agent;
      TextView loginReadPrivateAgent = rootView.findViewById(id);
      if (loginReadPrivateAgent == null) {
        break missingId;
      }

      id = R.id.login_to_phone_login;
      TextView loginToPhoneLogin = rootView.findViewById(id);
      if (loginToPhoneLogin == null) {
        break missingId;
      }

      id = R.id.login_we_chat_to_login;
      TextView loginWeChatToLogin = rootView.findViewById(id);
      if (loginWeChatToLogin == null) {
        break missingId;
      }

      // Example: if we_chat_login_icon is absent, the five text lookups pass, this check breaks
      // with id equal to R.id.we_chat_login_icon, and the toolbar is never looked up.
      id = R.id.we_chat_login_icon;
      ImageView weChatLoginIcon = rootView.findViewById(id);
      if (weChatLoginIcon == null) {
        break missingId;
      }

      id = R.id.we_chat_login_tool_bar;
      CustomToolbar weChatLoginToolBar = rootView.findViewById(id);
      if (weChatLoginToolBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new WeChatLoginBinding((ConstraintLayout) rootView, loginReadAppAgent,
          loginReadAppAgentHint, loginReadPrivateAgent, loginToPhoneLogin, loginWeChatToLogin,
          weChatLoginIcon, weChatLoginToolBar);
    }
    // Turns the id into its full package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
