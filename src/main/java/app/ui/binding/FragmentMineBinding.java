/*
 * Binds the mine fragment layout R.layout.fragment_mine. inflate builds the tree, and bind looks
 * up twenty-five views by id in a fixed order and wraps the top divider with DividerBinding2.bind.
 * The constructor stores the ConstraintLayout root and seventeen of the views as public fields for
 * the fragment to fill. bind either returns a complete binding or throws a NullPointerException
 * naming the first id not found, so all twenty-five ids must stay in the layout, even where no
 * field keeps the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mineCollectStr;

  /**
   * mineCollection and mineCollectStr are separate views: mine_collection and mine_collect_str are
   * looked up separately, and both must exist.
   */
  @NonNull
  public final TextView mineCollection;

  @NonNull
  public final TextView mineConnectCustomerService;

  @NonNull
  public final TextView mineConnectFeedBack;

  @NonNull
  public final TextView mineCourse;

  /**
   * Held as a CardView; mine_fragment_message_layout must be a CardView or a subclass of it in the
   * layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final CardView mineFragmentMessageLayout;

  @NonNull
  public final RecyclerView mineFragmentMessageList;

  @NonNull
  public final TextView mineHistory;

  @NonNull
  public final TextView minePublishStr;

  @NonNull
  public final TextView mineSystemSetting;

  /**
   * mineUserCollectNumber, mineUserFocusNumber and mineUserPublishNumber are TextViews, so counts
   * must be set as text, e.g. setText(String.valueOf(n)); passing an int to setText is read as a
   * string resource id.
   */
  @NonNull
  public final TextView mineUserCollectNumber;

  @NonNull
  public final TextView mineUserCompleteProgress;

  @NonNull
  public final TextView mineUserEnterUserInfo;

  @NonNull
  public final TextView mineUserFocusNumber;

  @NonNull
  public final ImageView mineUserHeaderIcon;

  @NonNull
  public final TextView mineUserNickName;

  @NonNull
  public final TextView mineUserPublishNumber;

  /**
   * Takes the root, the twenty-four plain views and the divider's binding, in bind's lookup order;
   * bind passes rootView cast to ConstraintLayout.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mineCollectStr, @NonNull TextView mineCollection,
      @NonNull TextView mineConnectCustomerService, @NonNull TextView mineConnectFeedBack,
      @NonNull TextView mineCourse, @NonNull TextView mineFocusStr,
      @NonNull CardView mineFragmentAboutLearnLayout, @NonNull CardView mineFragmentMessageLayout,
      @NonNull RecyclerView mineFragmentMessageList, @NonNull CardView mineHeaderIconLayout,
      @NonNull TextView mineHistory, @NonNull TextView minePublishStr,
      @NonNull TextView mineSystemSetting, @NonNull ImageView mineTopBg,
      @NonNull TextView mineUserCollectNumber, @NonNull TextView mineUserCompleteProgress,
      @NonNull TextView mineUserCompleteProgressBg, @NonNull TextView mineUserEnterUserInfo,
      @NonNull TextView mineUserFocusNumber, @NonNull ImageView mineUserHeaderIcon,
      @NonNull CardView mineUserInfoLayout, @NonNull ImageView mineUserInfoProgress,
      @NonNull TextView mineUserNickName, @NonNull TextView mineUserPublishNumber,
      @NonNull DividerBinding2 mineUserTopDivider) {
    this.rootView = rootView;
    this.mineCollectStr = mineCollectStr;
    this.mineCollection = mineCollection;
    this.mineConnectCustomerService = mineConnectCustomerService;
    this.mineConnectFeedBack = mineConnectFeedBack;
    this.mineCourse = mineCourse;
    this.mineFragmentMessageLayout = mineFragmentMessageLayout;
    this.mineFragmentMessageList = mineFragmentMessageList;
    this.mineHistory = mineHistory;
    this.minePublishStr = minePublishStr;
    this.mineSystemSetting = mineSystemSetting;
    this.mineUserCollectNumber = mineUserCollectNumber;
    this.mineUserCompleteProgress = mineUserCompleteProgress;
    this.mineUserEnterUserInfo = mineUserEnterUserInfo;
    this.mineUserFocusNumber = mineUserFocusNumber;
    this.mineUserHeaderIcon = mineUserHeaderIcon;
    this.mineUserNickName = mineUserNickName;
    this.mineUserPublishNumber = mineUserPublishNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists; attachToParent true needs a non-null parent, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, so bind receives fragment_mine's root rather
    // than the parent; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all twenty-five lookups succeed; id is set before each
   * findViewById so that, after a failed lookup, it names the missing view.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in alphabetical id order and stop at the first failure: with mine_course and
    // mine_history both absent, mine_course is reported.
    missingId: {
      id = R.id.mine_collect_str;
      TextView mineCollectStr = rootView.findViewById(id);
      if (mineCollectStr == null) {
        break missingId;
      }

      id = R.id.mine_collection;
      TextView mineCollection = rootView.findViewById(id);
      if (mineCollection == null) {
        break missingId;
      }

      id = R.id.mine_connect_customer_service;
      TextView mineConnectCustomerService = rootView.findViewById(id);
      if (mineConnectCustomerService == null) {
        break missingId;
      }

      id = R.id.mine_connect_feed_back;
      TextView mineConnectFeedBack = rootView.findViewById(id);
      if (mineConnectFeedBack == null) {
        break missingId;
      }

      id = R.id.mine_course;
      TextView mineCourse = rootView.findViewById(id);
      if (mineCourse == null) {
        break missingId;
      }

      id = R.id.mine_focus_str;
      TextView mineFocusStr = rootView.findViewById(id);
      if (mineFocusStr == null) {
        break missingId;
      }

      id = R.id.mine_fragment_about_learn_layout;
      CardView mineFragmentAboutLearnLayout = rootView.findViewById(id);
      if (mineFragmentAboutLearnLayout == null) {
        break missingId;
      }

      id = R.id.mine_fragment_message_layout;
      CardView mineFragmentMessageLayout = rootView.findViewById(id);
      if (mineFragmentMessageLayout == null) {
        break missingId;
      }

      id = R.id.mine_fragment_message_list;
      RecyclerView mineFragmentMessageList = rootView.findViewById(id);
      if (mineFragmentMessageList == null) {
        break missingId;
      }

      id = R.id.mine_header_icon_layout;
      CardView mineHeaderIconLayout = rootView.findViewById(id);
      if (mineHeaderIconLayout == null) {
        break missingId;
      }

      id = R.id.mine_history;
      TextView mineHistory = rootView.findViewById(id);
      if (mineHistory == null) {
        break missingId;
      }

      id = R.id.mine_publish_str;
      TextView minePublishStr = rootView.findViewById(id);
      if (minePublishStr == null) {
        break missingId;
      }

      id = R.id.mine_system_setting;
      TextView mineSystemSetting = rootView.findViewById(id);
      if (mineSystemSetting == null) {
        break missingId;
      }

      // mine_top_bg must resolve to an ImageView; another class with this id fails with
      // ClassCastException at the assignment, not with the missing-id message.
      id = R.id.mine_top_bg;
      ImageView mineTopBg = rootView.findViewById(id);
      if (mineTopBg == null) {
        break missingId;
      }

      id = R.id.mine_user_collect_number;
      TextView mineUserCollectNumber = rootView.findViewById(id);
      if (mineUserCollectNumber == null) {
        break missingId;
      }

      id = R.id.mine_user_complete_progress;
      TextView mineUserCompleteProgress = rootView.findViewById(id);
      if (mineUserCompleteProgress == null) {
        break missingId;
      }

      // mine_user_complete_progress_bg is typed TextView, so the background must be a TextView or
      // a subclass in the layout.
      id = R.id.mine_user_complete_progress_bg;
      TextView mineUserCompleteProgressBg = rootView.findViewById(id);
      if (mineUserCompleteProgressBg == null) {
        break missingId;
      }

      id = R.id.mine_user_enter_user_info;
      TextView mineUserEnterUserInfo = rootView.findViewById(id);
      if (mineUserEnterUserInfo == null) {
        break missingId;
      }

      id = R.id.mine_user_focus_number;
      TextView mineUserFocusNumber = rootView.findViewById(id);
      if (mineUserFocusNumber == null) {
        break missingId;
      }

      // findViewById walks the whole subtree, so these views may sit at any depth under rootView,
      // including inside the CardViews looked up here.
      id = R.id.mine_user_header_icon;
      ImageView mineUserHeaderIcon = rootView.findViewById(id);
      if (mineUserHeaderIcon == null) {
        break missingId;
      }

      id = R.id.mine_user_info_layout;
      CardView mineUserInfoLayout = rootView.findViewById(id);
      if (mineUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.mine_user_info_progress;
      ImageView mineUserInfoProgress = rootView.findViewById(id);
      if (mineUserInfoProgress == null) {
        break missingId;
      }

      id = R.id.mine_user_nick_name;
      TextView mineUserNickName = rootView.findViewById(id);
      if (mineUserNickName == null) {
        break missingId;
      }

      id = R.id.mine_user_publish_number;
      TextView mineUserPublishNumber = rootView.findViewById(id);
      if (mineUserPublishNumber == null) {
        break missingId;
      }

      // The divider is null-checked first, so DividerBinding2.bind never receives null; because it
      // comes last, its absence is reported only when the other twenty-four lookups succeeded.
      id = R.id.mine_user_top_divider;
      View mineUserTopDivider = rootView.findViewById(id);
      if (mineUserTopDivider == null) {
        break missingId;
      }
      DividerBinding2 binding_mineUserTopDivider = DividerBinding2.bind(mineUserTopDivider);

      // The root is cast only now, after all lookups, so a root that is not a ConstraintLayout but
      // has every id throws ClassCastException here.
      return new FragmentMineBinding((ConstraintLayout) rootView, mineCollectStr, mineCollection,
          mineConnectCustomerService, mineConnectFeedBack, mineCourse, mineFocusStr,
          mineFragmentAboutLearnLayout, mineFragmentMessageLayout, mineFragmentMessageList,
          mineHeaderIconLayout, mineHistory, minePublishStr, mineSystemSetting, mineTopBg,
          mineUserCollectNumber, mineUserCompleteProgress, mineUserCompleteProgressBg,
          mineUserEnterUserInfo, mineUserFocusNumber, mineUserHeaderIcon, mineUserInfoLayout,
          mineUserInfoProgress, mineUserNickName, mineUserPublishNumber,
          binding_mineUserTopDivider);
    }
    // getResourceName gives package:type/entry, so a missing mine_history reports a name ending in
    // id/mine_history; an id absent from the resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
