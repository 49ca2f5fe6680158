/*
 * Wraps the activity_user_info layout in typed fields for its text views, header icon, toolbar and
 * RelativeLayout rows. The inflate overloads create the layout and pass the root to bind. bind
 * checks twenty ids under the root in a fixed order, casts the root to ConstraintLayout and calls
 * the constructor. If any id yields null, bind throws a NullPointerException naming the first such
 * id, so every view field of a returned binding was found in the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * Fields are final and set only by the constructor, so one binding describes one inflated view
 * tree; re-inflating calls for a fresh binding.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView userInfoAge;

  @NonNull
  public final TextView userInfoFeelingStatus;

  @NonNull
  public final ImageView userInfoHeaderIcon;

  /**
   * Typed as RelativeLayout like the other Layout-suffixed fields, so layout-specific methods are
   * available without a cast.
   */
  @NonNull
  public final RelativeLayout userInfoHeaderIconLayout;

  @NonNull
  public final TextView userInfoIncome;

  @NonNull
  public final TextView userInfoName;

  @NonNull
  public final TextView userInfoPhone;

  @NonNull
  public final TextView userInfoProfession;

  @NonNull
  public final CustomToolbar userInfoToolBar;

  @NonNull
  public final RelativeLayout userInfoUserAgeLayout;

  @NonNull
  public final RelativeLayout userInfoUserBindPhoneLayout;

  @NonNull
  public final RelativeLayout userInfoUserBindWechatLayout;

  @NonNull
  public final RelativeLayout userInfoUserFeelingStatusLayout;

  @NonNull
  public final RelativeLayout userInfoUserIncomeLayout;

  @NonNull
  public final RelativeLayout userInfoUserNameLayout;

  @NonNull
  public final RelativeLayout userInfoUserProfessionLayout;

  @NonNull
  public final TextView userInfoUserSex;

  @NonNull
  public final RelativeLayout userInfoUserSexLayout;

  @NonNull
  public final TextView userInfoUserWechat;

  /**
   * Twenty views plus the root arrive in the same order bind looks them up. Most neighbours share
   * the TextView or RelativeLayout type, so a misordered argument still compiles and binds the
   * wrong view.
   */
  public ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userInfoAge, @NonNull TextView userInfoFeelingStatus,
      @NonNull ImageView userInfoHeaderIcon, @NonNull ImageView userInfoHeaderIconEnter,
      @NonNull RelativeLayout userInfoHeaderIconLayout, @NonNull TextView userInfoIncome,
      @NonNull TextView userInfoName, @NonNull TextView userInfoPhone,
      @NonNull TextView userInfoProfession, @NonNull CustomToolbar userInfoToolBar,
      @NonNull RelativeLayout userInfoUserAgeLayout,
      @NonNull RelativeLayout userInfoUserBindPhoneLayout,
      @NonNull RelativeLayout userInfoUserBindWechatLayout,
      @NonNull RelativeLayout userInfoUserFeelingStatusLayout,
      @NonNull RelativeLayout userInfoUserIncomeLayout,
      @NonNull RelativeLayout userInfoUserNameLayout,
      @NonNull RelativeLayout userInfoUserProfessionLayout, @NonNull TextView userInfoUserSex,
      @NonNull RelativeLayout userInfoUserSexLayout, @NonNull TextView userInfoUserWechat) {
    this.rootView = rootView;
    this.userInfoAge = userInfoAge;
    this.userInfoFeelingStatus = userInfoFeelingStatus;
    this.userInfoHeaderIcon = userInfoHeaderIcon;
    this.userInfoHeaderIconLayout = userInfoHeaderIconLayout;
    this.userInfoIncome = userInfoIncome;
    this.userInfoName = userInfoName;
    this.userInfoPhone = userInfoPhone;
    this.userInfoProfession = userInfoProfession;
    this.userInfoToolBar = userInfoToolBar;
    this.userInfoUserAgeLayout = userInfoUserAgeLayout;
    this.userInfoUserBindPhoneLayout = userInfoUserBindPhoneLayout;
    this.userInfoUserBindWechatLayout = userInfoUserBindWechatLayout;
    this.userInfoUserFeelingStatusLayout = userInfoUserFeelingStatusLayout;
    this.userInfoUserIncomeLayout = userInfoUserIncomeLayout;
    this.userInfoUserNameLayout = userInfoUserNameLayout;
    this.userInfoUserProfessionLayout = userInfoUserProfessionLayout;
    this.userInfoUserSex = userInfoUserSex;
    this.userInfoUserSexLayout = userInfoUserSexLayout;
    this.userInfoUserWechat = userInfoUserWechat;
  }

  /**
   * Overrides with the ConstraintLayout type so callers avoid a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent-derived layout params are made for the root and it is
   * left unattached.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build layout params, never to attach. Attachment happens
   * through addView when asked, which requires a non-null parent. Either way, the returned
   * binding's root is the layout's own root.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById is generic, so each result is cast to the declared local type. A layout element
   * of an incompatible class throws ClassCastException at its lookup rather than producing the
   * missing-view error.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Failed lookups break out of this labeled block to the error code, while the success path
    // returns inside it.
    missingId: {
      id = R.id.user_info_age;
      TextView userInfoAge = rootView.findViewById(id);
      if (userInfoAge == null) {
        break missingId;
      }

      id = R.id.user_info_feeling_status;
      TextView userInfoFeelingStatus = rootView.findViewById(id);
      if (userInfoFeelingStatus == null) {
        break missingId;
      }

      id = R.id.user_info_header_icon;
      ImageView userInfoHeaderIcon = rootView.findViewById(id);
      if (userInfoHeaderIcon == null) {
        break missingId;
      }

      id = R.id.user_info_header_icon_enter;
      ImageView userInfoHeaderIconEnter = rootView.findViewById(id);
      if (userInfoHeaderIconEnter == null) {
        break missingId;
      }

      id = R.id.user_info_header_icon_layout;
      RelativeLayout userInfoHeaderIconLayout = rootView.findViewById(id);
      if (userInfoHeaderIconLayout == null) {
        break missingId;
      }

      id = R.id.user_info_income;
      TextView userInfoIncome = rootView.findViewById(id);
      if (userInfoIncome == null) {
        break missingId;
      }

      id = R.id.user_info_name;
      TextView userInfoName = rootView.findViewById(id);
      if (userInfoName == null) {
        break missingId;
      }

      id = R.id.user_info_phone;
      TextView userInfoPhone = rootView.findViewById(id);
      if (userInfoPhone == null) {
        break missingId;
      }

      id = R.id.user_info_profession;
      TextView userInfoProfession = rootView.findViewById(id);
      if (userInfoProfession == null) {
        break missingId;
      }

      id = R.id.user_info_tool_bar;
      CustomToolbar userInfoToolBar = rootView.findViewById(id);
      if (userInfoToolBar == null) {
        break missingId;
      }

      // The row RelativeLayouts are checked from here on, so an earlier missing view such as
      // user_info_name is reported before any of them.
      id = R.id.user_info_user_age_layout;
      RelativeLayout userInfoUserAgeLayout = rootView.findViewById(id);
      if (userInfoUserAgeLayout == null) {
        break missingId;
      }

      id = R.id.user_info_user_bind_phone_layout;
      RelativeLayout userInfoUserBindPhoneLayout = rootView.findViewById(id);
      if (userInfoUserBindPhoneLayout == null) {
        break missingId;
      }

      id = R.id.user_info_user_bind_wechat_layout;
      RelativeLayout userInfoUserBindWechatLayout = rootView.findViewById(id);
      if (userInfoUserBindWechatLayout == null) {
        break missingId;
      }

      id = R.id.user_info_user_feeling_status_layout;
      RelativeLayout userInfoUserFeelingStatusLayout = rootView.findViewById(id);
      if (userInfoUserFeelingStatusLayout == null) {
        break missingId;
      }

      id = R.id.user_info_user_income_layout;
      RelativeLayout userInfoUserIncomeLayout = rootView.findViewById(id);
      if (userInfoUserIncomeLayout == null) {
        break missingId;
      }

      id = R.id.user_info_user_name_layout;
      RelativeLayout userInfoUserNameLayout = rootView.findViewById(id);
      if (userInfoUserNameLayout == null) {
        break missingId;
      }

      id = R.id.user_info_user_profession_layout;
      RelativeLayout userInfoUserProfessionLayout = rootView.findViewById(id);
      if (userInfoUserProfessionLayout == null) {
        break missingId;
      }

      id = R.id.user_info_user_sex;
      TextView userInfoUserSex = rootView.findViewById(id);
      if (userInfoUserSex == null) {
        break missingId;
      }

      id = R.id.user_info_user_sex_layout;
      RelativeLayout userInfoUserSexLayout = rootView.findViewById(id);
      if (userInfoUserSexLayout == null) {
        break missingId;
      }

      // This is the last lookup: if only user_info_user_wechat is missing, every earlier check
      // passes and the message names this id.
      id = R.id.user_info_user_wechat;
      TextView userInfoUserWechat = rootView.findViewById(id);
      if (userInfoUserWechat == null) {
        break missingId;
      }

      // Built only after all twenty checks pass; the cast needs the root to be a ConstraintLayout.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, userInfoAge,
          userInfoFeelingStatus, userInfoHeaderIcon, userInfoHeaderIconEnter,
          userInfoHeaderIconLayout, userInfoIncome, userInfoName, userInfoPhone, userInfoProfession,
          userInfoToolBar, userInfoUserAgeLayout, userInfoUserBindPhoneLayout,
          userInfoUserBindWechatLayout, userInfoUserFeelingStatusLayout, userInfoUserIncomeLayout,
          userInfoUserNameLayout, userInfoUserProfessionLayout, userInfoUserSex,
          userInfoUserSexLayout, userInfoUserWechat);
    }
    // Turns the integer id into its package:type/entry name for the exception message, for example
    // one ending in id/user_info_user_sex_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as soon as bind meets a view tree that lacks one of the twenty ids, so the mismatch
    // surfaces at binding time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
