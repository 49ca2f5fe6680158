/*
 * Wraps the activity_community_details layout in an object whose public final fields are typed
 * references to its views. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * required id under the root in a fixed order and passes the results to the constructor. The first
 * lookup that returns null stops bind with a NullPointerException naming that id, so no binding is
 * ever built from a partial view tree. Four of the looked-up views are included layouts, and each
 * is wrapped by DividerBinding2.bind before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CommentPictureView;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * Fields are final and assigned once in the constructor, so a binding always points at the view
 * tree bind was called on; inflating the layout again needs a new binding rather than an update to
 * this one.
 */
public final class ActivityCommunityDetailsBinding implements ViewBinding {
  /**
   * Top element of the layout; bind casts the view it receives to ConstraintLayout, so a layout
   * whose root is anything else fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText communityDetailsCommentEditText;

  @NonNull
  public final TextView communityDetailsCommentNumber;

  @NonNull
  public final Button communityDetailsCommentSendBtn;

  @NonNull
  public final TextView communityDetailsCommentStr;

  @NonNull
  public final TextView communityDetailsCommunityTime;

  @NonNull
  public final TextView communityDetailsContent;

  /**
   * Holds the DividerBinding2 that bind built from the found divider view, not the raw View
   * itself.
   */
  @NonNull
  public final DividerBinding2 communityDetailsDividerBelowLikeIcon;

  @NonNull
  public final TextView communityDetailsLikeHeaderIconExpand;

  @NonNull
  public final RecyclerView communityDetailsLikeHeaderIconList;

  /**
   * Typed as CheckBox, so code using it can read or set a checked state as well as its text.
   */
  @NonNull
  public final CheckBox communityDetailsLikeNumber;

  @NonNull
  public final ImageView communityDetailsLikeRedStart;

  @NonNull
  public final ImageView communityDetailsPersonIcon;

  @NonNull
  public final TextView communityDetailsPersonName;

  @NonNull
  public final CommentPictureView communityDetailsPictureContent;

  @NonNull
  public final RecyclerView communityDetailsRcy;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here instead of
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout communityDetailsRootView;

  @NonNull
  public final ConstraintLayout communityDetailsSendMessageLayout;

  @NonNull
  public final CustomToolbar communityDetailsToolBar;

  @NonNull
  public final ImageView communityDetailsVideoContent;

  @NonNull
  public final ImageView communityDetailsVideoStart;

  /**
   * Parameters follow the argument order of bind's return statement exactly. Many neighbours share
   * a type such as TextView or ImageView, so a swapped pair would still compile and silently bind
   * the wrong view; both places must change together.
   */
  public ActivityCommunityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText communityDetailsCommentEditText,
      @NonNull TextView communityDetailsCommentNumber,
      @NonNull Button communityDetailsCommentSendBtn, @NonNull TextView communityDetailsCommentStr,
      @NonNull TextView communityDetailsCommunityTime, @NonNull TextView communityDetailsContent,
      @NonNull DividerBinding2 communityDetailsDividerBelowLikeIcon,
      @NonNull DividerBinding2 communityDetailsDividerTopLikeIcon,
      @NonNull TextView communityDetailsLikeHeaderIconExpand,
      @NonNull RecyclerView communityDetailsLikeHeaderIconList,
      @NonNull CheckBox communityDetailsLikeNumber, @NonNull ImageView communityDetailsLikeRedStart,
      @NonNull RelativeLayout communityDetailsMediaContent,
      @NonNull ImageView communityDetailsPersonIcon, @NonNull TextView communityDetailsPersonName,
      @NonNull CommentPictureView communityDetailsPictureContent,
      @NonNull RecyclerView communityDetailsRcy,
      @NonNull ConstraintLayout communityDetailsRootView,
      @NonNull DividerBinding2 communityDetailsSendLayoutDivider,
      @NonNull ConstraintLayout communityDetailsSendMessageLayout,
      @NonNull CustomToolbar communityDetailsToolBar,
      @NonNull ImageView communityDetailsVideoContent,
      @NonNull ImageView communityDetailsVideoStart, @NonNull DividerBinding2 communityDivider) {
    this.rootView = rootView;
    this.communityDetailsCommentEditText = communityDetailsCommentEditText;
    this.communityDetailsCommentNumber = communityDetailsCommentNumber;
    this.communityDetailsCommentSendBtn = communityDetailsCommentSendBtn;
    this.communityDetailsCommentStr = communityDetailsCommentStr;
    this.communityDetailsCommunityTime = communityDetailsCommunityTime;
    this.communityDetailsContent = communityDetailsContent;
    this.communityDetailsDividerBelowLikeIcon = communityDetailsDividerBelowLikeIcon;
    this.communityDetailsLikeHeaderIconExpand = communityDetailsLikeHeaderIconExpand;
    this.communityDetailsLikeHeaderIconList = communityDetailsLikeHeaderIconList;
    this.communityDetailsLikeNumber = communityDetailsLikeNumber;
    this.communityDetailsLikeRedStart = communityDetailsLikeRedStart;
    this.communityDetailsPersonIcon = communityDetailsPersonIcon;
    this.communityDetailsPersonName = communityDetailsPersonName;
    this.communityDetailsPictureContent = communityDetailsPictureContent;
    this.communityDetailsRcy = communityDetailsRcy;
    this.communityDetailsRootView = communityDetailsRootView;
    this.communityDetailsSendMessageLayout = communityDetailsSendMessageLayout;
    this.communityDetailsToolBar = communityDetailsToolBar;
    this.communityDetailsVideoContent = communityDetailsVideoContent;
    this.communityDetailsVideoStart = communityDetailsVideoStart;
  }

  /**
   * Overrides ViewBinding's View-returning getRoot with the narrower ConstraintLayout type, so
   * callers get constraint-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no parent-derived layout params are generated
   * for the root and the caller decides where the view goes.
   */
  @NonNull
  public static ActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while attachToRoot is false lets the inflater build layout params for the
   * root from the parent's type without adding it, and the explicit addView then attaches on
   * request. Either way bind receives the layout's own root rather than the parent. A true
   * attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_community_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Calls findViewById on rootView once per required id; it searches the view and its descendants.
   * The checks run in a fixed order and only the first id that yields null is reported, even when
   * later ones are missing too.
   */
  @NonNull
  public static ActivityCommunityDetailsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error code after it, while success
    // returns from inside. Control therefore reaches the code below only when some view was
    // missing, and id still holds the id that failed.
    missingId: {
      id = R.id.community_details_comment_edit_text;
      TextInputEditText communityDetailsCommentEditText = rootView.findViewById(id);
      if (communityDetailsCommentEditText == null) {
        break missingId;
      }

      id = R.id.community_details_comment_number;
      TextView communityDetailsCommentNumber = rootView.findViewById(id);
      if (communityDetailsCommentNumber == null) {
        break missingId;
      }

      id = R.id.community_details_comment_send_btn;
      Button communityDetailsCommentSendBtn = rootView.findViewById(id);
      if (communityDetailsCommentSendBtn == null) {
        break missingId;
      }

      id = R.id.community_details_comment_str;
      TextView communityDetailsCommentStr = rootView.findViewById(id);
      if (communityDetailsCommentStr == null) {
        break missingId;
      }

      id = R.id.community_details_community_time;
      TextView communityDetailsCommunityTime = rootView.findViewById(id);
      if (communityDetailsCommunityTime == null) {
        break missingId;
      }

      id = R.id.community_details_content;
      TextView communityDetailsContent = rootView.findViewById(id);
      if (communityDetailsContent == null) {
        break missingId;
      }

      // Included layouts are fetched as plain Views and checked, and only then passed to
      // DividerBinding2.bind, so that call is never given null.
      id = R.id.community_details_divider_below_like_icon;
      View communityDetailsDividerBelowLikeIcon = rootView.findViewById(id);
      if (communityDetailsDividerBelowLikeIcon == null) {
        break missingId;
      }
      DividerBinding2 binding_communityDetailsDividerBelowLikeIcon = DividerBinding2.bind(communityDetailsDividerBelowLikeIcon);

      id = R.id.community_details_divider_top_like_icon;
      View communityDetailsDividerTopLikeIcon = rootView.findViewById(id);
      if (communityDetailsDividerTopLikeIcon == null) {
        break missingId;
      }
      DividerBinding2 binding_communityDetailsDividerTopLikeIcon = DividerBinding2.bind(communityDetailsDividerTopLikeIcon);

      id = R.id.community_details_like_header_icon_expand;
      TextView communityDetailsLikeHeaderIconExpand = rootView.findViewById(id);
      if (communityDetailsLikeHeaderIconExpand == null) {
        break missingId;
      }

      id = R.id.community_details_like_header_icon_list;
      RecyclerView communityDetailsLikeHeaderIconList = rootView.findViewById(id);
      if (communityDetailsLikeHeaderIconList == null) {
        break missingId;
      }

      id = R.id.community_details_like_number;
      CheckBox communityDetailsLikeNumber = rootView.findViewById(id);
      if (communityDetailsLikeNumber == null) {
        break missingId;
      }

      id = R.id.community_details_like_red_start;
      ImageView communityDetailsLikeRedStart = rootView.findViewById(id);
      if (communityDetailsLikeRedStart == null) {
        break missingId;
      }

      id = R.id.community_details_media_content;
      RelativeLayout communityDetailsMediaContent = rootView.findViewById(id);
      if (communityDetailsMediaContent == null) {
        break missingId;
      }

      id = R.id.community_details_person_icon;
      ImageView communityDetailsPersonIcon = rootView.findViewById(id);
      if (communityDetailsPersonIcon == null) {
        break missingId;
      }

      id = R.id.community_details_person_name;
      TextView communityDetailsPersonName = rootView.findViewById(id);
      if (communityDetailsPersonName == null) {
        break missingId;
      }

      id = R.id.community_details_picture_content;
      CommentPictureView communityDetailsPictureContent = rootView.findViewById(id);
      if (communityDetailsPictureContent == null) {
        break missingId;
      }

      id = R.id.community_details_rcy;
      RecyclerView communityDetailsRcy = rootView.findViewById(id);
      if (communityDetailsRcy == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast and reused, so this value and rootView are
      // one object. The id variable keeps its previous value, since nothing can go missing at this
      // step.
      ConstraintLayout communityDetailsRootView = (ConstraintLayout) rootView;

      id = R.id.community_details_send_layout_divider;
      View communityDetailsSendLayoutDivider = rootView.findViewById(id);
      if (communityDetailsSendLayoutDivider == null) {
        break missingId;
      }
      DividerBinding2 binding_communityDetailsSendLayoutDivider = DividerBinding2.bind(communityDetailsSendLayoutDivider);

      id = R.id.community_details_send_message_layout;
      ConstraintLayout communityDetailsSendMessageLayout = rootView.findViewById(id);
      if (communityDetailsSendMessageLayout == null) {
        break missingId;
      }

      id = R.id.community_details_tool_bar;
      CustomToolbar communityDetailsToolBar = rootView.findViewById(id);
      if (communityDetailsToolBar == null) {
        break missingId;
      }

      id = R.id.community_details_video_content;
      ImageView communityDetailsVideoContent = rootView.findViewById(id);
      if (communityDetailsVideoContent == null) {
        break missingId;
      }

      id = R.id.community_details_video_start;
      ImageView communityDetailsVideoStart = rootView.findViewById(id);
      if (communityDetailsVideoStart == null) {
        break missingId;
      }

      id = R.id.community_divider;
      View communityDivider = rootView.findViewById(id);
      if (communityDivider == null) {
        break missingId;
      }
      DividerBinding2 binding_communityDivider = DividerBinding2.bind(communityDivider);

      // Reached only after every check above passed; the cast repeats the one done for
      // communityDetailsRootView on the same object.
      return new ActivityCommunityDetailsBinding((ConstraintLayout) rootView,
          communityDetailsCommentEditText, communityDetailsCommentNumber,
          communityDetailsCommentSendBtn, communityDetailsCommentStr, communityDetailsCommunityTime,
          communityDetailsContent, binding_communityDetailsDividerBelowLikeIcon,
          binding_communityDetailsDividerTopLikeIcon, communityDetailsLikeHeaderIconExpand,
          communityDetailsLikeHeaderIconList, communityDetailsLikeNumber,
          communityDetailsLikeRedStart, communityDetailsMediaContent, communityDetailsPersonIcon,
          communityDetailsPersonName, communityDetailsPictureContent, communityDetailsRcy,
          communityDetailsRootView, binding_communityDetailsSendLayoutDivider,
          communityDetailsSendMessageLayout, communityDetailsToolBar, communityDetailsVideoContent,
          communityDetailsVideoStart, binding_communityDivider);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form.
    // For example, a missing RecyclerView is reported with a name ending in
    // id/community_details_rcy instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals that the view tree does not match what this class expects, so it
    // surfaces the moment bind runs on an incompatible view rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
