/*
 * Ties the views of a help card detail screen to typed fields: the user's icon and name, the
 * title, label and description, the teacher's answer, head icon and name, a contact link with its
 * AskForHelperBgView, and a toolbar. The inflate methods build R.layout.activity_my_helper_card
 * and pass the root to bind. bind checks fourteen ids in order, throws with the name of the first
 * one absent, and otherwise builds the binding.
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
import com.rennevio.ygproject.view.AskForHelperBgView;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * Final class with final fields. Each binding belongs to one inflated tree.
 */
public final class MyHelperCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView myHelperCardDesc;

  @NonNull
  public final TextView myHelperCardGetTeacherWeChat;

  /**
   * Kept with its own class type, so its specific methods are reachable without a cast.
   */
  @NonNull
  public final AskForHelperBgView myHelperCardGetTeacherWeChatBgView;

  @NonNull
  public final TextView myHelperCardLabel;

  @NonNull
  public final TextView myHelperCardTeacherAnswer;

  @NonNull
  public final ImageView myHelperCardTeacherHeadIcon;

  @NonNull
  public final TextView myHelperCardTeacherHeadName;

  @NonNull
  public final TextView myHelperCardTitle;

  @NonNull
  public final CustomToolbar myHelperCardToolBar;

  @NonNull
  public final ImageView myHelperCardUserIcon;

  @NonNull
  public final TextView myHelperCardUserName;

  /**
   * The description hint, the divider below the user problem and the quotation marks image are
   * required by bind but not stored. The root and eleven views become fields.
   */
  public MyHelperCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView myHelperCardDesc,
      @NonNull TextView myHelperCardDescHint,
      @NonNull View myHelperCardDividerBelowUserProblem,
      @NonNull TextView myHelperCardGetTeacherWeChat,
      @NonNull AskForHelperBgView myHelperCardGetTeacherWeChatBgView,
      @NonNull TextView myHelperCardLabel, @NonNull ImageView myHelperCardQuotationMarkets,
      @NonNull TextView myHelperCardTeacherAnswer, @NonNull ImageView myHelperCardTeacherHeadIcon,
      @NonNull TextView myHelperCardTeacherHeadName, @NonNull TextView myHelperCardTitle,
      @NonNull CustomToolbar myHelperCardToolBar, @NonNull ImageView myHelperCardUserIcon,
      @NonNull TextView myHelperCardUserName) {
    this.rootView = rootView;
    this.myHelperCardDesc = myHelperCardDesc;
    this.myHelperCardGetTeacherWeChat = myHelperCardGetTeacherWeChat;
    this.myHelperCardGetTeacherWeChatBgView = myHelperCardGetTeacherWeChatBgView;
    this.myHelperCardLabel = myHelperCardLabel;
    this.myHelperCardTeacherAnswer = myHelperCardTeacherAnswer;
    this.myHelperCardTeacherHeadIcon = myHelperCardTeacherHeadIcon;
    this.myHelperCardTeacherHeadName = myHelperCardTeacherHeadName;
    this.myHelperCardTitle = myHelperCardTitle;
    this.myHelperCardToolBar = myHelperCardToolBar;
    this.myHelperCardUserIcon = myHelperCardUserIcon;
    this.myHelperCardUserName = myHelperCardUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHelperCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHelperCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches afterward, so the returned
    // binding's root is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_my_helper_card, parent, false);
    // parent must be non-null when attachToParent is true. Because the attach happens before bind,
    // a missing id throws with the root already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fourteen ids are checked in the order below, and the first null one is reported. If both
   * my_helper_card_title and my_helper_card_user_name are absent, the title is named because it
   * comes first.
   */
  @NonNull
  public static MyHelperCardBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.my_helper_card_desc;
      TextView myHelperCardDesc = rootView.findViewById(id);
      if (myHelperCardDesc == null) {
        break missingId;
      }

      id = R.id.my_helper_card_desc_hint;
      TextView myHelperCardDescHint = rootView.findViewById(id);
      if (myHelperCardDescHint == null) {
        break missingId;
      }

      id = R.id.my_helper_card_divider_below_user_problem;
      // The divider is looked up as a plain View with no wrapping binding, so any view class with
      // this id passes.
      View myHelperCardDividerBelowUserProblem = rootView.findViewById(id);
      if (myHelperCardDividerBelowUserProblem == null) {
        break missingId;
      }

      id = R.id.my_helper_card_get_teacher_we_chat;
      TextView myHelperCardGetTeacherWeChat = rootView.findViewById(id);
      if (myHelperCardGetTeacherWeChat == null) {
        break missingId;
      }

      id = R.id.my_helper_card_get_teacher_we_chat_bg_view;
      // If the view with this id is not an AskForHelperBgView, the generic findViewById cast
      // throws ClassCastException here, not the missing-id error.
      AskForHelperBgView myHelperCardGetTeacherWeChatBgView = rootView.findViewById(id);
      if (myHelperCardGetTeacherWeChatBgView == null) {
        break missingId;
      }

      id = R.id.my_helper_card_label;
      TextView myHelperCardLabel = rootView.findViewById(id);
      if (myHelperCardLabel == null) {
        break missingId;
      }

      id = R.id.my_helper_card_quotation_markets;
      ImageView myHelperCardQuotationMarkets = rootView.findViewById(id);
      if (myHelperCardQuotationMarkets == null) {
        break missingId;
      }

      id = R.id.my_helper_card_teacher_answer;
      TextView myHelperCardTeacherAnswer = rootView.findViewById(id);
      if (myHelperCardTeacherAnswer == null) {
        break missingId;
      }

      id = R.id.my_helper_card_teacher_head_icon;
      ImageView myHelperCardTeacherHeadIcon = rootView.findViewById(id);
      if (myHelperCardTeacherHeadIcon == null) {
        break missingId;
      }

      id = R.id.my_helper_card_teacher_head_name;
      TextView myHelperCardTeacherHeadName = rootView.findViewById(id);
      if (myHelperCardTeacherHeadName == null) {
        break missingId;
      }

      id = R.id.my_helper_card_title;
      TextView myHelperCardTitle = rootView.findViewById(id);
      if (myHelperCardTitle == null) {
        break missingId;
      }

      id = R.id.my_helper_card_tool_bar;
      CustomToolbar myHelperCardToolBar = rootView.findViewById(id);
      if (myHelperCardToolBar == null) {
        break missingId;
      }

      id = R.id.my_helper_card_user_icon;
      ImageView myHelperCardUserIcon = rootView.findViewById(id);
      if (myHelperCardUserIcon == null) {
        break missingId;
      }

      id = R.id.my_helper_card_user_name;
      TextView myHelperCardUserName = rootView.findViewById(id);
      if (myHelperCardUserName == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after every lookup succeeds. A root of
      // another type fails with ClassCastException.
      return new MyHelperCardBinding((ConstraintLayout) rootView, myHelperCardDesc,
          myHelperCardDescHint, myHelperCardDividerBelowUserProblem, myHelperCardGetTeacherWeChat,
          myHelperCardGetTeacherWeChatBgView, myHelperCardLabel, myHelperCardQuotationMarkets,
          myHelperCardTeacherAnswer, myHelperCardTeacherHeadIcon, myHelperCardTeacherHeadName,
          myHelperCardTitle, myHelperCardToolBar, myHelperCardUserIcon, myHelperCardUserName);
    }
    // getResourceName turns the failing integer id into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
