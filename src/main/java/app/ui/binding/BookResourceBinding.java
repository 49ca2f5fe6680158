/*
 * Holds typed references to the views of the activity_book_resource layout so callers can reach
 * them without repeated lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind finds each required id under the root in a fixed order and fails on the first one
 * that is missing. Divider children are located as plain views and then passed to
 * DividerBinding2.bind before they reach the constructor. Every field is final and set once in the
 * constructor, so an instance always reflects the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CourseGiftView;
import com.rennevio.ygproject.view.CustomExpandTextView;
import com.rennevio.ygproject.view.CustomWebView;
import com.rennevio.ygproject.view.DetailsToolbar;
import com.rennevio.ygproject.view.TitleRecycleView;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the same ConstraintLayout
 * stored at construction.
 */
public final class BookResourceBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is the object inflate may add to a
   * parent and the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookHeaderIcon;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final ImageView bookPreview;

  @NonNull
  public final ImageView bookProgress;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView cheaperStr;

  @NonNull
  public final CustomWebView customWeb;

  /**
   * The only divider kept as a field; it holds the DividerBinding2 produced from the
   * divider_below_gift view, not the raw view.
   */
  @NonNull
  public final DividerBinding2 dividerBelowGift;

  @NonNull
  public final TextView getCouponStr;

  @NonNull
  public final CourseGiftView giftLayout;

  @NonNull
  public final CustomExpandTextView introduce;

  @NonNull
  public final TextView linePrice;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final TitleRecycleView menuList;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView noticeStr;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView readNow;

  @NonNull
  public final Button toBuy;

  @NonNull
  public final DetailsToolbar toolbar;

  @NonNull
  public final ImageView topBg;

  /**
   * Takes every view bind located, in the same order bind looks them up, but stores only a subset.
   * The header V, the other five dividers, the notice enter icon and the five stars have no field,
   * yet bind still requires each of them to exist.
   */
  public BookResourceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bookHeaderIcon,
      @NonNull ImageView bookHeaderV, @NonNull TextView bookName, @NonNull ImageView bookPreview,
      @NonNull ImageView bookProgress, @NonNull TextView bookTitle, @NonNull TextView cheaperStr,
      @NonNull CustomWebView customWeb, @NonNull DividerBinding2 dividerBelowCoupon,
      @NonNull DividerBinding2 dividerBelowGift, @NonNull DividerBinding2 dividerBelowIntroduce,
      @NonNull DividerBinding2 dividerBelowNotice, @NonNull DividerBinding2 dividerBelowReadCount,
      @NonNull DividerBinding2 dividerMenu, @NonNull TextView getCouponStr,
      @NonNull CourseGiftView giftLayout, @NonNull CustomExpandTextView introduce,
      @NonNull TextView linePrice, @NonNull ImageView loading, @NonNull TitleRecycleView menuList,
      @NonNull TextView noticeContent, @NonNull ImageView noticeEnterIcon,
      @NonNull TextView noticeStr, @NonNull TextView price, @NonNull TextView readCount,
      @NonNull TextView readNow, @NonNull ImageView star01, @NonNull ImageView star02,
      @NonNull ImageView star03, @NonNull ImageView star04, @NonNull ImageView star05,
      @NonNull Button toBuy, @NonNull DetailsToolbar toolbar, @NonNull ImageView topBg) {
    this.rootView = rootView;
    this.bookHeaderIcon = bookHeaderIcon;
    this.bookName = bookName;
    this.bookPreview = bookPreview;
    this.bookProgress = bookProgress;
    this.bookTitle = bookTitle;
    this.cheaperStr = cheaperStr;
    this.customWeb = customWeb;
    this.dividerBelowGift = dividerBelowGift;
    this.getCouponStr = getCouponStr;
    this.giftLayout = giftLayout;
    this.introduce = introduce;
    this.linePrice = linePrice;
    this.loading = loading;
    this.menuList = menuList;
    this.noticeContent = noticeContent;
    this.noticeStr = noticeStr;
    this.price = price;
    this.readCount = readCount;
    this.readNow = readNow;
    this.toBuy = toBuy;
    this.toolbar = toolbar;
    this.topBg = topBg;
  }

  /**
   * Returns the stored root rather than inflating again, so repeated calls yield the same
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout is inflated without parent layout parameters and is not
   * attached anywhere; the caller must place getRoot itself, for example as activity content.
   */
  @NonNull
  public static BookResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; with false
   * it may be null.
   */
  @NonNull
  public static BookResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout parameters from
    // parent for the new root without adding it, so attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_book_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the inflated root has already been
    // added to parent before the exception propagates.
    return bind(root);
  }

  /**
   * Looks ids up in a fixed order. Each null result breaks out at once, leaving id set to the
   * failing lookup, so later ids are never searched. Example: if book_name is absent, the header
   * icon and header V are found, id becomes book_resource_book_name, and the exception names that
   * resource. Control reaches the constructor call only when every lookup succeeds.
   */
  @NonNull
  public static BookResourceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // The labeled block lets any of the null checks jump to the shared failure path below with a
    // single break instead of repeating the throw.
    missingId: {
      id = R.id.book_resource_book_header_icon;
      ImageView bookHeaderIcon = rootView.findViewById(id);
      if (bookHeaderIcon == null) {
        break missingId;
      }

      id = R.id.book_resource_book_header_v;
      ImageView bookHeaderV = rootView.findViewById(id);
      if (bookHeaderV == null) {
        break missingId;
      }

      id = R.id.book_resource_book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_resource_book_preview;
      ImageView bookPreview = rootView.findViewById(id);
      if (bookPreview == null) {
        break missingId;
      }

      id = R.id.book_resource_book_progress;
      ImageView bookProgress = rootView.findViewById(id);
      if (bookProgress == null) {
        break missingId;
      }

      id = R.id.book_resource_book_title;
      TextView bookTitle = rootView.findViewById(id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.book_resource_cheaper_str;
      TextView cheaperStr = rootView.findViewById(id);
      if (cheaperStr == null) {
        break missingId;
      }

      id = R.id.book_resource_custom_web;
      CustomWebView customWeb = rootView.findViewById(id);
      if (customWeb == null) {
        break missingId;
      }

      // Divider entries are found as plain Views so the null check covers them like any other id.
      // Only a found view is passed to DividerBinding2.bind, which builds a nested binding from
      // it.
      id = R.id.book_resource_divider_below_coupon;
      View dividerBelowCoupon = rootView.findViewById(id);
      if (dividerBelowCoupon == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowCoupon = DividerBinding2.bind(dividerBelowCoupon);

      id = R.id.book_resource_divider_below_gift;
      View dividerBelowGift = rootView.findViewById(id);
      if (dividerBelowGift == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowGift = DividerBinding2.bind(dividerBelowGift);

      id = R.id.book_resource_divider_below_introduce;
      View dividerBelowIntroduce = rootView.findViewById(id);
      if (dividerBelowIntroduce == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowIntroduce = DividerBinding2.bind(dividerBelowIntroduce);

      id = R.id.book_resource_divider_below_notice;
      View dividerBelowNotice = rootView.findViewById(id);
      if (dividerBelowNotice == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowNotice = DividerBinding2.bind(dividerBelowNotice);

      id = R.id.book_resource_divider_below_read_count;
      View dividerBelowReadCount = rootView.findViewById(id);
      if (dividerBelowReadCount == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowReadCount = DividerBinding2.bind(dividerBelowReadCount);

      id = R.id.book_resource_divider_menu;
      View dividerMenu = rootView.findViewById(id);
      if (dividerMenu == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerMenu = DividerBinding2.bind(dividerMenu);

      id = R.id.book_resource_get_coupon_str;
      TextView getCouponStr = rootView.findViewById(id);
      if (getCouponStr == null) {
        break missingId;
      }

      id = R.id.book_resource_gift_layout;
      CourseGiftView giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.book_resource_introduce;
      CustomExpandTextView introduce = rootView.findViewById(id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.book_resource_line_price;
      TextView linePrice = rootView.findViewById(id);
      if (linePrice == null) {
        break missingId;
      }

      id = R.id.book_resource_loading;
      ImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.book_resource_menu_list;
      TitleRecycleView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.book_resource_notice_content;
      TextView noticeContent = rootView.findViewById(id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.book_resource_notice_enter_icon;
      ImageView noticeEnterIcon = rootView.findViewById(id);
      if (noticeEnterIcon == null) {
        break missingId;
      }

      id = R.id.book_resource_notice_str;
      TextView noticeStr = rootView.findViewById(id);
      if (noticeStr == null) {
        break missingId;
      }

      id = R.id.book_resource_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.book_resource_read_count;
      TextView readCount = rootView.findViewById(id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.book_resource_read_now;
      TextView readNow = rootView.findViewById(id);
      if (readNow == null) {
        break missingId;
      }

      // The five star views are each looked up and checked although none becomes a field, so a
      // layout missing any star still fails binding.
      id = R.id.book_resource_star01;
      ImageView star01 = rootView.findViewById(id);
      if (star01 == null) {
        break missingId;
      }

      id = R.id.book_resource_star02;
      ImageView star02 = rootView.findViewById(id);
      if (star02 == null) {
        break missingId;
      }

      id = R.id.book_resource_star03;
      ImageView star03 = rootView.findViewById(id);
      if (star03 == null) {
        break missingId;
      }

      id = R.id.book_resource_star04;
      ImageView star04 = rootView.findViewById(id);
      if (star04 == null) {
        break missingId;
      }

      id = R.id.book_resource_star05;
      ImageView star05 = rootView.findViewById(id);
      if (star05 == null) {
        break missingId;
      }

      id = R.id.book_resource_to_buy;
      Button toBuy = rootView.findViewById(id);
      if (toBuy == null) {
        break missingId;
      }

      id = R.id.book_resource_tool_bar;
      DetailsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.book_resource_top_bg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is applied only here, after all lookups; a root of another
      // type passes every check and then fails with ClassCastException.
      return new BookResourceBinding((ConstraintLayout) rootView, bookHeaderIcon, bookHeaderV,
          bookName, bookPreview, bookProgress, bookTitle, cheaperStr, customWeb,
          binding_dividerBelowCoupon, binding_dividerBelowGift, binding_dividerBelowIntroduce,
          binding_dividerBelowNotice, binding_dividerBelowReadCount, binding_dividerMenu,
          getCouponStr, giftLayout, introduce, linePrice, loading, menuList, noticeContent,
          noticeEnterIcon, noticeStr, price, readCount, readNow, star01, star02, star03, star04,
          star05, toBuy, toolbar, topBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
