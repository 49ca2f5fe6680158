/*
 * Binds the views of the activity_free_resource layout to typed, final fields so callers can use
 * them without their own id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required view by id in a fixed order, wraps the divider and
 * loading subviews in their own binding types, and passes everything to the constructor. If any
 * required id is absent, bind stops at the first one and throws a NullPointerException naming it,
 * so a binding returned by bind never holds a null field. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CourseGiftView;
import com.rennevio.ygproject.view.CustomWebView;
import com.rennevio.ygproject.view.DetailsToolbar;
import com.rennevio.ygproject.view.TitleRecycleView;

public final class FreeResourceBinding implements ViewBinding {
  /**
   * The exact view bind was given, cast to ConstraintLayout; getRoot returns it. Every looked-up
   * view lies within it or is the view itself, since findViewById also matches the view it is
   * called on.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.charges_resource_comment_list; unlike most ids here it lacks the
   * free_resource prefix, so search for it under that name when editing the layout.
   */
  @NonNull
  public final TitleRecycleView chargesResourceCommentList;

  /**
   * Shares the comment list's charges_resource prefix: its id is
   * R.id.charges_resource_gift_layout.
   */
  @NonNull
  public final CourseGiftView chargesResourceGiftLayout;

  /**
   * One of two CustomWebView fields; this one comes from free_resource_buy_notice_web and the
   * other from free_resource_teacher_webview, so keep them apart when reordering arguments.
   */
  @NonNull
  public final CustomWebView freeResourceBuyNoticeWeb;

  @NonNull
  public final ConstraintLayout freeResourceChargeLayout;

  @NonNull
  public final TextView freeResourceCheaperStr;

  @NonNull
  public final TitleRecycleView freeResourceContentList;

  /**
   * Holds the DividerBinding2 built from the view with id free_resource_divider_below_coupon, not
   * that view itself.
   */
  @NonNull
  public final DividerBinding2 dividerBelowCoupon;

  /**
   * Like dividerBelowCoupon, a DividerBinding2 wrapper, here built from
   * free_resource_divider_below_gift.
   */
  @NonNull
  public final DividerBinding2 dividerBelowGift;

  /**
   * DividerBinding2 wrapper for free_resource_divider_line_bottom; the line_top divider that
   * follows is built the same way.
   */
  @NonNull
  public final DividerBinding2 dividerLineBottom;

  @NonNull
  public final DividerBinding2 dividerLineTop;

  @NonNull
  public final TextView freeResourceGetCouponStr;

  @NonNull
  public final ImageView freeResourceImageBg;

  /**
   * A LoadingProgressBinding made from the view with id free_resource_loading, so its contents are
   * reached through this object rather than through a View field.
   */
  @NonNull
  public final LoadingProgressBinding freeResourceLoading;

  @NonNull
  public final ImageView freeResourceMediaGuidToAddWeChat;

  @NonNull
  public final TextView freeResourceMediaLikeCount;

  @NonNull
  public final TextView freeResourceMediaLinePrice;

  @NonNull
  public final TextView freeResourceMediaListenCount;

  @NonNull
  public final TextView freeResourceMediaTag;

  @NonNull
  public final TextView freeResourceMediaTime;

  @NonNull
  public final TextView freeResourceNoticeContent;

  @NonNull
  public final ImageView freeResourceNoticeEnterIcon;

  @NonNull
  public final TextView freeResourceNoticeStr;

  /**
   * Three RadioButtons follow, each found by its own id rather than taken from
   * freeResourceTabLayout, so a caller can use them without querying the group.
   */
  @NonNull
  public final RadioButton freeResourceRbCourseList;

  @NonNull
  public final RadioButton freeResourceRbDetails;

  @NonNull
  public final RadioButton freeResourceRbUserFeedBack;

  @NonNull
  public final ConstraintLayout freeResourceScrollContent;

  @NonNull
  public final RadioGroup freeResourceTabLayout;

  @NonNull
  public final CustomWebView freeResourceTeacherWebview;

  @NonNull
  public final TextView freeResourceTitle;

  @NonNull
  public final Button freeResourceToBuy;

  /**
   * A DetailsToolbar, whereas the other bindings in this package hold a CustomToolbar.
   */
  @NonNull
  public final DetailsToolbar freeResourceToolBar;

  /**
   * A plain RecyclerView, whereas the two other lists in this class are TitleRecycleView.
   */
  @NonNull
  public final RecyclerView freeResourceUserResultList;

  @NonNull
  public final RelativeLayout freeResourceWeChatToConsultLayout;

  /**
   * Parameters are positional and many neighbours share a type (TextView,
   * DividerBinding2), so a swapped pair still compiles. The order must be kept in step with the
   * call at the end of bind.
   */
  public FreeResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleRecycleView chargesResourceCommentList,
      @NonNull CourseGiftView chargesResourceGiftLayout,
      @NonNull CustomWebView freeResourceBuyNoticeWeb,
      @NonNull ConstraintLayout freeResourceChargeLayout,
      @NonNull TextView freeResourceCheaperStr, @NonNull FrameLayout freeResourceContentLayout,
      @NonNull TitleRecycleView freeResourceContentList,
      @NonNull DividerBinding2 dividerBelowContent, @NonNull DividerBinding2 dividerBelowCoupon,
      @NonNull DividerBinding2 dividerBelowGift,
      @NonNull DividerBinding2 dividerBelowMediaTime, @NonNull DividerBinding2 dividerBelowNotice,
      @NonNull DividerBinding2 dividerBelowTab, @NonNull DividerBinding2 dividerLineBottom,
      @NonNull DividerBinding2 dividerLineTop, @NonNull TextView freeResourceGetCouponStr,
      @NonNull ImageView freeResourceImageBg, @NonNull LoadingProgressBinding freeResourceLoading,
      @NonNull ImageView freeResourceMediaGuidToAddWeChat,
      @NonNull TextView freeResourceMediaLikeCount, @NonNull TextView freeResourceMediaLinePrice,
      @NonNull TextView freeResourceMediaListenCount, @NonNull TextView freeResourceMediaTag,
      @NonNull TextView freeResourceMediaTime, @NonNull TextView freeResourceNoticeContent,
      @NonNull ImageView freeResourceNoticeEnterIcon, @NonNull TextView freeResourceNoticeStr,
      @NonNull TitleRecycleView freeResourceQuantityClass,
      @NonNull RadioButton freeResourceRbCourseList,
      @NonNull RadioButton freeResourceRbDetails,
      @NonNull RadioButton freeResourceRbUserFeedBack,
      @NonNull ConstraintLayout freeResourceScrollContent,
      @NonNull NestedScrollView freeResourceScrollView, @NonNull RadioGroup freeResourceTabLayout,
      @NonNull CustomWebView freeResourceTeacherWebview, @NonNull TextView freeResourceTitle,
      @NonNull Button freeResourceToBuy, @NonNull DetailsToolbar freeResourceToolBar,
      @NonNull RecyclerView freeResourceUserResultList,
      @NonNull TextView freeResourceWeChatToConsult,
      @NonNull RelativeLayout freeResourceWeChatToConsultLayout) {
    // Only references are stored here. The @NonNull annotations are not checked at runtime, so a
    // direct caller that skips bind must supply real views itself.
    this.rootView = rootView;
    this.chargesResourceCommentList = chargesResourceCommentList;
    this.chargesResourceGiftLayout = chargesResourceGiftLayout;
    this.freeResourceBuyNoticeWeb = freeResourceBuyNoticeWeb;
    this.freeResourceChargeLayout = freeResourceChargeLayout;
    this.freeResourceCheaperStr = freeResourceCheaperStr;
    this.freeResourceContentList = freeResourceContentList;
    this.dividerBelowCoupon = dividerBelowCoupon;
    this.dividerBelowGift = dividerBelowGift;
    this.dividerLineBottom = dividerLineBottom;
    this.dividerLineTop = dividerLineTop;
    this.freeResourceGetCouponStr = freeResourceGetCouponStr;
    this.freeResourceImageBg = freeResourceImageBg;
    this.freeResourceLoading = freeResourceLoading;
    this.freeResourceMediaGuidToAddWeChat = freeResourceMediaGuidToAddWeChat;
    this.freeResourceMediaLikeCount = freeResourceMediaLikeCount;
    this.freeResourceMediaLinePrice = freeResourceMediaLinePrice;
    this.freeResourceMediaListenCount = freeResourceMediaListenCount;
    this.freeResourceMediaTag = freeResourceMediaTag;
    this.freeResourceMediaTime = freeResourceMediaTime;
    this.freeResourceNoticeContent = freeResourceNoticeContent;
    this.freeResourceNoticeEnterIcon = freeResourceNoticeEnterIcon;
    this.freeResourceNoticeStr = freeResourceNoticeStr;
    this.freeResourceRbCourseList = freeResourceRbCourseList;
    this.freeResourceRbDetails = freeResourceRbDetails;
    this.freeResourceRbUserFeedBack = freeResourceRbUserFeedBack;
    this.freeResourceScrollContent = freeResourceScrollContent;
    this.freeResourceTabLayout = freeResourceTabLayout;
    this.freeResourceTeacherWebview = freeResourceTeacherWebview;
    this.freeResourceTitle = freeResourceTitle;
    this.freeResourceToBuy = freeResourceToBuy;
    this.freeResourceToolBar = freeResourceToolBar;
    this.freeResourceUserResultList = freeResourceUserResultList;
    this.freeResourceWeChatToConsultLayout = freeResourceWeChatToConsultLayout;
  }

  /**
   * Returns the top-level view of the layout, the one a host attaches or displays; it is the same
   * object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. LayoutInflater then has no parent to build
   * LayoutParams from, so the root's layout_ attributes from XML are not applied until the view is
   * added somewhere.
   */
  @NonNull
  public static FreeResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it before
   * bind runs.
   */
  @NonNull
  public static FreeResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies matching
    // LayoutParams, and the call returns the inflated view rather than the parent, which bind
    // needs as its root.
    View root = inflater.inflate(R.layout.activity_free_resource, parent, false);
    // The view is attached before bind runs, so a failing bind leaves root already added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only within root, so views among parent's other children are never picked up,
    // even after attaching.
    return bind(root);
  }

  /**
   * Finds each required view under rootView one id at a time and returns a filled binding.
   * rootView may come from inflate or from a tree inflated elsewhere, as long as it contains every
   * id below and is a ConstraintLayout.
   */
  @NonNull
  public static FreeResourceBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block. That skips the constructor call and falls
    // through to the throw, with id still set to the failing lookup's id.
    missingId: {
      // Each step assigns id before calling findViewById; if the two were swapped, a missing view
      // would be reported under the previous view's name.
      id = R.id.charges_resource_comment_list;
      // findViewById searches rootView and its descendants and returns the first match in
      // traversal order. A view of the wrong class fails at this assignment with a
      // ClassCastException, not at the null check.
      TitleRecycleView chargesResourceCommentList = rootView.findViewById(id);
      if (chargesResourceCommentList == null) {
        break missingId;
      }

      id = R.id.charges_resource_gift_layout;
      CourseGiftView chargesResourceGiftLayout = rootView.findViewById(id);
      if (chargesResourceGiftLayout == null) {
        break missingId;
      }

      id = R.id.free_resource_buy_notice_web;
      CustomWebView freeResourceBuyNoticeWeb = rootView.findViewById(id);
      if (freeResourceBuyNoticeWeb == null) {
        break missingId;
      }

      id = R.id.free_resource_charge_layout;
      ConstraintLayout freeResourceChargeLayout = rootView.findViewById(id);
      if (freeResourceChargeLayout == null) {
        break missingId;
      }

      id = R.id.free_resource_cheaper_str;
      TextView freeResourceCheaperStr = rootView.findViewById(id);
      if (freeResourceCheaperStr == null) {
        break missingId;
      }

      // This FrameLayout is required too; its absence throws just like any other missing view.
      id = R.id.free_resource_content_layout;
      FrameLayout freeResourceContentLayout = rootView.findViewById(id);
      if (freeResourceContentLayout == null) {
        break missingId;
      }

      id = R.id.free_resource_content_list;
      TitleRecycleView freeResourceContentList = rootView.findViewById(id);
      if (freeResourceContentList == null) {
        break missingId;
      }

      // Dividers are found as plain Views, checked for null, and only then wrapped, so
      // DividerBinding2.bind is never handed null.
      id = R.id.free_resource_divider_below_content;
      View dividerBelowContent = rootView.findViewById(id);
      if (dividerBelowContent == null) {
        break missingId;
      }
      // Each divider view gets its own DividerBinding2; eight are built in this method, one per
      // divider id.
      DividerBinding2 binding_dividerBelowContent = DividerBinding2.bind(dividerBelowContent);

      id = R.id.free_resource_divider_below_coupon;
      View dividerBelowCoupon = rootView.findViewById(id);
      if (dividerBelowCoupon == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowCoupon = DividerBinding2.bind(dividerBelowCoupon);

      id = R.id.free_resource_divider_below_gift;
      View dividerBelowGift = rootView.findViewById(id);
      if (dividerBelowGift == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowGift = DividerBinding2.bind(dividerBelowGift);

      id = R.id.free_resource_divider_below_media_time;
      View dividerBelowMediaTime = rootView.findViewById(id);
      if (dividerBelowMediaTime == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowMediaTime = DividerBinding2.bind(dividerBelowMediaTime);

      id = R.id.free_resource_divider_below_notice;
      View dividerBelowNotice = rootView.findViewById(id);
      if (dividerBelowNotice == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowNotice = DividerBinding2.bind(dividerBelowNotice);

      id = R.id.free_resource_divider_below_tab;
      View dividerBelowTab = rootView.findViewById(id);
      if (dividerBelowTab == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowTab = DividerBinding2.bind(dividerBelowTab);

      id = R.id.free_resource_divider_line_bottom;
      View dividerLineBottom = rootView.findViewById(id);
      if (dividerLineBottom == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerLineBottom = DividerBinding2.bind(dividerLineBottom);

      id = R.id.free_resource_divider_line_top;
      View dividerLineTop = rootView.findViewById(id);
      if (dividerLineTop == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerLineTop = DividerBinding2.bind(dividerLineTop);

      id = R.id.free_resource_get_coupon_str;
      TextView freeResourceGetCouponStr = rootView.findViewById(id);
      if (freeResourceGetCouponStr == null) {
        break missingId;
      }

      id = R.id.free_resource_image_bg;
      ImageView freeResourceImageBg = rootView.findViewById(id);
      if (freeResourceImageBg == null) {
        break missingId;
      }

      // The loading view is handled like the dividers: looked up as a View, null-checked, then
      // wrapped in LoadingProgressBinding.
      id = R.id.free_resource_loading;
      View freeResourceLoading = rootView.findViewById(id);
      if (freeResourceLoading == null) {
        break missingId;
      }
      LoadingProgressBinding binding_freeResourceLoading = LoadingProgressBinding.bind(freeResourceLoading);

      id = R.id.free_resource_media_guid_to_add_we_chat;
      ImageView freeResourceMediaGuidToAddWeChat = rootView.findViewById(id);
      if (freeResourceMediaGuidToAddWeChat == null) {
        break missingId;
      }

      id = R.id.free_resource_media_like_count;
      TextView freeResourceMediaLikeCount = rootView.findViewById(id);
      if (freeResourceMediaLikeCount == null) {
        break missingId;
      }

      id = R.id.free_resource_media_line_price;
      TextView freeResourceMediaLinePrice = rootView.findViewById(id);
      if (freeResourceMediaLinePrice == null) {
        break missingId;
      }

      id = R.id.free_resource_media_listen_count;
      TextView freeResourceMediaListenCount = rootView.findViewById(id);
      if (freeResourceMediaListenCount == null) {
        break missingId;
      }

      id = R.id.free_resource_media_tag;
      TextView freeResourceMediaTag = rootView.findViewById(id);
      if (freeResourceMediaTag == null) {
        break missingId;
      }

      id = R.id.free_resource_media_time;
      TextView freeResourceMediaTime = rootView.findViewById(id);
      if (freeResourceMediaTime == null) {
        break missingId;
      }

      id = R.id.free_resource_notice_content;
      TextView freeResourceNoticeContent = rootView.findViewById(id);
      if (freeResourceNoticeContent == null) {
        break missingId;
      }

      id = R.id.free_resource_notice_enter_icon;
      ImageView freeResourceNoticeEnterIcon = rootView.findViewById(id);
      if (freeResourceNoticeEnterIcon == null) {
        break missingId;
      }

      id = R.id.free_resource_notice_str;
      TextView freeResourceNoticeStr = rootView.findViewById(id);
      if (freeResourceNoticeStr == null) {
        break missingId;
      }

      id = R.id.free_resource_quantity_class;
      TitleRecycleView freeResourceQuantityClass = rootView.findViewById(id);
      if (freeResourceQuantityClass == null) {
        break missingId;
      }

      id = R.id.free_resource_rb_course_list;
      RadioButton freeResourceRbCourseList = rootView.findViewById(id);
      if (freeResourceRbCourseList == null) {
        break missingId;
      }

      id = R.id.free_resource_rb_details;
      RadioButton freeResourceRbDetails = rootView.findViewById(id);
      if (freeResourceRbDetails == null) {
        break missingId;
      }

      id = R.id.free_resource_rb_user_feed_back;
      RadioButton freeResourceRbUserFeedBack = rootView.findViewById(id);
      if (freeResourceRbUserFeedBack == null) {
        break missingId;
      }

      id = R.id.free_resource_scroll_content;
      ConstraintLayout freeResourceScrollContent = rootView.findViewById(id);
      if (freeResourceScrollContent == null) {
        break missingId;
      }

      id = R.id.free_resource_scrollview;
      NestedScrollView freeResourceScrollView = rootView.findViewById(id);
      if (freeResourceScrollView == null) {
        break missingId;
      }

      id = R.id.free_resource_tab_layout;
      RadioGroup freeResourceTabLayout = rootView.findViewById(id);
      if (freeResourceTabLayout == null) {
        break missingId;
      }

      id = R.id.free_resource_teacher_webview;
      CustomWebView freeResourceTeacherWebview = rootView.findViewById(id);
      if (freeResourceTeacherWebview == null) {
        break missingId;
      }

      // Example: if the layout lacks free_resource_title, every lookup before it succeeds. This
      // check then breaks with id equal to R.id.free_resource_title, and the lookups from
      // free_resource_to_buy onward never run.
      id = R.id.free_resource_title;
      TextView freeResourceTitle = rootView.findViewById(id);
      if (freeResourceTitle == null) {
        break missingId;
      }

      id = R.id.free_resource_to_buy;
      Button freeResourceToBuy = rootView.findViewById(id);
      if (freeResourceToBuy == null) {
        break missingId;
      }

      id = R.id.free_resource_tool_bar;
      DetailsToolbar freeResourceToolBar = rootView.findViewById(id);
      if (freeResourceToolBar == null) {
        break missingId;
      }

      id = R.id.free_resource_user_result_list;
      RecyclerView freeResourceUserResultList = rootView.findViewById(id);
      if (freeResourceUserResultList == null) {
        break missingId;
      }

      id = R.id.free_resource_we_chat_to_consult;
      TextView freeResourceWeChatToConsult = rootView.findViewById(id);
      if (freeResourceWeChatToConsult == null) {
        break missingId;
      }

      // This is the last check; the constructor is reached only when every lookup before it has
      // passed.
      id = R.id.free_resource_we_chat_to_consult_layout;
      RelativeLayout freeResourceWeChatToConsultLayout = rootView.findViewById(id);
      if (freeResourceWeChatToConsultLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. The arguments
      // must follow the constructor's parameter order exactly, with the wrapped bindings in the
      // divider and loading slots.
      return new FreeResourceBinding((ConstraintLayout) rootView, chargesResourceCommentList,
          chargesResourceGiftLayout, freeResourceBuyNoticeWeb, freeResourceChargeLayout,
          freeResourceCheaperStr, freeResourceContentLayout, freeResourceContentList,
          binding_dividerBelowContent, binding_dividerBelowCoupon, binding_dividerBelowGift,
          binding_dividerBelowMediaTime, binding_dividerBelowNotice, binding_dividerBelowTab,
          binding_dividerLineBottom, binding_dividerLineTop, freeResourceGetCouponStr,
          freeResourceImageBg, binding_freeResourceLoading, freeResourceMediaGuidToAddWeChat,
          freeResourceMediaLikeCount, freeResourceMediaLinePrice, freeResourceMediaListenCount,
          freeResourceMediaTag, freeResourceMediaTime, freeResourceNoticeContent,
          freeResourceNoticeEnterIcon, freeResourceNoticeStr, freeResourceQuantityClass,
          freeResourceRbCourseList, freeResourceRbDetails, freeResourceRbUserFeedBack,
          freeResourceScrollContent, freeResourceScrollView, freeResourceTabLayout,
          freeResourceTeacherWebview, freeResourceTitle, freeResourceToBuy, freeResourceToolBar,
          freeResourceUserResultList, freeResourceWeChatToConsult, freeResourceWeChatToConsultLayout);
    }
    // Reached only via break. getResourceName turns the id into its full resource name, of the
    // form package:id/entry, so the message names the view as written in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    // With free_resource_title missing, the message ends in the package name followed by
    // id/free_resource_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
