/*
 * Binds the activity_system_setting layout: inflate builds the view tree and hands the root to
 * bind, which resolves fifteen ids under it in a fixed order. The text views and the CustomToolbar
 * become final fields. The five divider views are each wrapped by DividerBinding2.bind and passed
 * to the constructor, which does not store them. The first missing id ends the lookup with a
 * NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * All fields are final and set only by the constructor; getRoot returns the same root that bind
 * received.
 */
public final class SystemSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView cacheNumber;

  @NonNull
  public final TextView clearCacheText;

  @NonNull
  public final TextView destroyAccount;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TextView privateAgent;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView userAgent;

  @NonNull
  public final TextView versionInfo;

  @NonNull
  public final TextView versionNumber;

  /**
   * The five DividerBinding2 parameters are accepted but not assigned, so the dividers are
   * reachable only as children of rootView, not through fields of this class.
   */
  public SystemSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutText,
      @NonNull TextView cacheNumber, @NonNull TextView clearCacheText,
      @NonNull TextView destroyAccount, @NonNull DividerBinding2 dividerBelowAbout,
      @NonNull DividerBinding2 dividerBelowClearCacheText,
      @NonNull DividerBinding2 dividerBelowPrivateAgent,
      @NonNull DividerBinding2 dividerBelowUserAgent, @NonNull DividerBinding2 dividerBelowVersion,
      @NonNull TextView loginOut, @NonNull TextView privateAgent, @NonNull CustomToolbar toolbar,
      @NonNull TextView userAgent, @NonNull TextView versionInfo, @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.cacheNumber = cacheNumber;
    this.clearCacheText = clearCacheText;
    this.destroyAccount = destroyAccount;
    this.loginOut = loginOut;
    this.privateAgent = privateAgent;
    this.toolbar = toolbar;
    this.userAgent = userAgent;
    this.versionInfo = versionInfo;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is created without parent layout parameters and left
   * unattached for the caller to place.
   */
  @NonNull
  public static SystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; with false
   * it may be null.
   */
  @NonNull
  public static SystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view still leaves the new root attached to parent
    // before the exception propagates.
    return bind(root);
  }

  @NonNull
  public static SystemSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // Each lookup sets id before searching. For example, if system_setting_login_out is absent,
    // the four text views and five dividers are found, id is left at the login_out id, and the
    // break sends that id to getResourceName below.
    missingId: {
      id = R.id.system_setting_about;
      TextView aboutText = rootView.findViewById(id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.system_setting_cache_number;
      TextView cacheNumber = rootView.findViewById(id);
      if (cacheNumber == null) {
        break missingId;
      }

      id = R.id.system_setting_clear_cache_text;
      TextView clearCacheText = rootView.findViewById(id);
      if (clearCacheText == null) {
        break missingId;
      }

      id = R.id.system_setting_destroy_account;
      TextView destroyAccount = rootView.findViewById(id);
      if (destroyAccount == null) {
        break missingId;
      }

      // A divider is checked as a plain View so its absence is reported like any other id;
      // DividerBinding2.bind is called only with a view that was found.
      id = R.id.system_setting_divider_below_about;
      View dividerBelowAbout = rootView.findViewById(id);
      if (dividerBelowAbout == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowAbout = DividerBinding2.bind(dividerBelowAbout);

      id = R.id.system_setting_divider_below_clear_cache_text;
      View dividerBelowClearCacheText = rootView.findViewById(id);
      if (dividerBelowClearCacheText == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowClearCacheText = DividerBinding2.bind(dividerBelowClearCacheText);

      id = R.id.system_setting_divider_below_private_agent;
      View dividerBelowPrivateAgent = rootView.findViewById(id);
      if (dividerBelowPrivateAgent == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowPrivateAgent = DividerBinding2.bind(dividerBelowPrivateAgent);

      id = R.id.system_setting_divider_below_user_agent;
      View dividerBelowUserAgent = rootView.findViewById(id);
      if (dividerBelowUserAgent == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowUserAgent = DividerBinding2.bind(dividerBelowUserAgent);

      id = R.id.system_setting_divider_below_version;
      View dividerBelowVersion = rootView.findViewById(id);
      if (dividerBelowVersion == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowVersion = DividerBinding2.bind(dividerBelowVersion);

      id = R.id.system_setting_login_out;
      TextView loginOut = rootView.findViewById(id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.system_setting_private_agent;
      TextView privateAgent = rootView.findViewById(id);
      if (privateAgent == null) {
        break missingId;
      }

      id = R.id.system_setting_tool_bar;
      CustomToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.system_setting_user_agent;
      TextView userAgent = rootView.findViewById(id);
      if (userAgent == null) {
        break missingId;
      }

      id = R.id.system_setting_version_info;
      TextView versionInfo = rootView.findViewById(id);
      if (versionInfo == null) {
        break missingId;
      }

      id = R.id.system_setting_version_number;
      TextView versionNumber = rootView.findViewById(id);
      if (versionNumber == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all fifteen lookups, so a root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new SystemSettingBinding((ConstraintLayout) rootView, aboutText, cacheNumber,
          clearCacheText, destroyAccount, binding_dividerBelowAbout, binding_dividerBelowClearCacheText,
          binding_dividerBelowPrivateAgent, binding_dividerBelowUserAgent, binding_dividerBelowVersion,
          loginOut, privateAgent, toolbar, userAgent, versionInfo, versionNumber);
    }
    // Reached only through a break; the resource name gives a readable identifier for the missing
    // view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
