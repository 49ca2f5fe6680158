/*
 * Wraps the view tree of the activity_article_resource layout in one object whose final fields
 * hold its child views, each found once by id. The inflate overloads build the tree from that
 * layout and pass its root to bind, which can also take a root inflated elsewhere. bind walks a
 * fixed list of ids. Four of the views it finds, three under divider ids and one progress wrapper,
 * are not kept as views. Instead they go straight to DividerBinding2.bind or
 * LoadingProgressBinding.bind, and the constructor receives the resulting nested binding objects.
 * Lookups stop at the first absent id, which is reported by name. Partway through, the root is
 * cast to ConstraintLayout and used for two fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomWebView;
import com.rennevio.ygproject.view.DetailsTeacherLayout;
import com.rennevio.ygproject.view.DetailsToolbar;
import com.rennevio.ygproject.view.TitleRecycleView;

/**
 * Holds only references to the views that bind finds. Its fields are final and never change after
 * construction, and it creates views only through inflate.
 */
public final class ArticleResourceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleRecycleView articleResourceCommentList;

  @NonNull
  public final TextView articleResourceCommentNumber;

  @NonNull
  public final TextView articleResourceCommentText;

  @NonNull
  public final TextView articleResourceContentCollect;

  @NonNull
  public final TextView articleResourceContentLike;

  @NonNull
  public final ImageView articleResourceContentTagIcon;

  @NonNull
  public final TextView articleResourceContentTagText;

  @NonNull
  public final CustomWebView articleResourceContentWebView;

  /**
   * Holds the DividerBinding2 built from the view under
   * article_resource_divider_below_recommend_list, not that view itself.
   */
  @NonNull
  public final DividerBinding2 articleResourceDividerBelowRecommendList;

  @NonNull
  public final ImageView articleResourceHeaderIcon;

  @NonNull
  public final TextView articleResourceLikeCount;

  @NonNull
  public final TextView articleResourcePraiseNumber;

  @NonNull
  public final TitleRecycleView articleResourceRecommendList;

  @NonNull
  public final RelativeLayout articleResourceRecommendListWrapper;

  @NonNull
  public final TextView articleResourceReport;

  /**
   * Same object as rootView, because bind passes its one cast root for both, so either field
   * reaches the screen's root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout articleResourceSendMessageLayout;

  @NonNull
  public final TextView articleResourceSendTextBtn;

  @NonNull
  public final EditText articleResourceSendTextInput;

  @NonNull
  public final TextView articleResourceShare;

  @NonNull
  public final TextView articleResourceTeacherName;

  /**
   * Holds the LoadingProgressBinding that bind built from the view under
   * article_resource_text_progress_wrapper, not that view itself.
   */
  @NonNull
  public final LoadingProgressBinding articleResourceTextProgressWrapper;

  @NonNull
  public final DetailsTeacherLayout articleResourceTextTeacherLayout;

  @NonNull
  public final TextView articleResourceTitle;

  @NonNull
  public final TextView articleResourceToPraise;

  @NonNull
  public final DetailsToolbar articleResourceToolBar;

  @NonNull
  public final TextView articleResourceWatchCount;

  @NonNull
  public final TextView articleResourceWeChat;

  /**
   * Parameter order follows bind's lookups, with the root placed first and again in the slot after
   * the report view. Because the three divider slots and the progress slot are typed as binding
   * objects, a caller must bind those subviews before constructing.
   */
  public ArticleResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull DividerBinding2 articleResourceBelowTeacherIntroduce,
      @NonNull DividerBinding2 articleResourceBelowText,
      @NonNull TitleRecycleView articleResourceCommentList,
      @NonNull TextView articleResourceCommentNumber, @NonNull TextView articleResourceCommentText,
      @NonNull TextView articleResourceContentCollect,
      @NonNull CardView articleResourceContentCollectWrapper,
      @NonNull TextView articleResourceContentLike,
      @NonNull CardView articleResourceContentLikeWrapper,
      @NonNull ImageView articleResourceContentTagIcon,
      @NonNull TextView articleResourceContentTagText,
      @NonNull CustomWebView articleResourceContentWebView,
      @NonNull DividerBinding2 articleResourceDividerBelowRecommendList,
      @NonNull ImageView articleResourceHeaderIcon, @NonNull View articleResourceInputDivider,
      @NonNull TextView articleResourceLikeCount,
      @NonNull ConstraintLayout articleResourcePicture,
      @NonNull Space articleResourcePictureSpaceView,
      @NonNull TextView articleResourcePraiseNumber,
      @NonNull TitleRecycleView articleResourceRecommendList,
      @NonNull RelativeLayout articleResourceRecommendListWrapper,
      @NonNull TextView articleResourceReport,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout articleResourceSendMessageLayout,
      @NonNull TextView articleResourceSendTextBtn, @NonNull EditText articleResourceSendTextInput,
      @NonNull TextView articleResourceShare, @NonNull TextView articleResourceTeacherLayoutStr,
      @NonNull TextView articleResourceTeacherName,
      @NonNull LoadingProgressBinding articleResourceTextProgressWrapper,
      @NonNull DetailsTeacherLayout articleResourceTextTeacherLayout,
      @NonNull TextView articleResourceTitle, @NonNull TextView articleResourceToPraise,
      @NonNull DetailsToolbar articleResourceToolBar,
      @NonNull TextView articleResourceWatchCount, @NonNull TextView articleResourceWeChat) {
    this.rootView = rootView;
    this.articleResourceCommentList = articleResourceCommentList;
    this.articleResourceCommentNumber = articleResourceCommentNumber;
    this.articleResourceCommentText = articleResourceCommentText;
    this.articleResourceContentCollect = articleResourceContentCollect;
    this.articleResourceContentLike = articleResourceContentLike;
    this.articleResourceContentTagIcon = articleResourceContentTagIcon;
    this.articleResourceContentTagText = articleResourceContentTagText;
    this.articleResourceContentWebView = articleResourceContentWebView;
    this.articleResourceDividerBelowRecommendList = articleResourceDividerBelowRecommendList;
    this.articleResourceHeaderIcon = articleResourceHeaderIcon;
    this.articleResourceLikeCount = articleResourceLikeCount;
    this.articleResourcePraiseNumber = articleResourcePraiseNumber;
    this.articleResourceRecommendList = articleResourceRecommendList;
    this.articleResourceRecommendListWrapper = articleResourceRecommendListWrapper;
    this.articleResourceReport = articleResourceReport;
    this.rootLayout = rootLayout;
    this.articleResourceSendMessageLayout = articleResourceSendMessageLayout;
    this.articleResourceSendTextBtn = articleResourceSendTextBtn;
    this.articleResourceSendTextInput = articleResourceSendTextInput;
    this.articleResourceShare = articleResourceShare;
    this.articleResourceTeacherName = articleResourceTeacherName;
    this.articleResourceTextProgressWrapper = articleResourceTextProgressWrapper;
    this.articleResourceTextTeacherLayout = articleResourceTextTeacherLayout;
    this.articleResourceTitle = articleResourceTitle;
    this.articleResourceToPraise = articleResourceToPraise;
    this.articleResourceToolBar = articleResourceToolBar;
    this.articleResourceWatchCount = articleResourceWatchCount;
    this.articleResourceWeChat = articleResourceWeChat;
  }

  /**
   * Returns the root ConstraintLayout, the same object stored in rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ArticleResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the layout's own root for bind, while a
    // non-null parent still supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.activity_article_resource, parent, false);
    // With attachToParent true the root is added as the parent's last child, so parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches rootView and its descendants. A view whose class differs from the
   * declared type throws ClassCastException at assignment, not the NullPointerException at the
   * end.
   */
  @NonNull
  public static ArticleResourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    // Only the return exits this block normally, and a break leaves id holding the id whose lookup
    // was null. For example, if every view up to article_resource_content_like is found but
    // article_resource_content_like_wrapper is not, id is article_resource_content_like_wrapper at
    // the break, and the content tag and later ids are never checked.
    missingId: {
      id = R.id.article_resource_below_teacher_introduce;
      // Looked up as a plain View for DividerBinding2.bind. That call runs before the next id is
      // checked, so anything it throws comes before later missing-view errors.
      View articleResourceBelowTeacherIntroduce = rootView.findViewById(id);
      if (articleResourceBelowTeacherIntroduce == null) {
        break missingId;
      }
      DividerBinding2 binding_articleResourceBelowTeacherIntroduce = DividerBinding2.bind(articleResourceBelowTeacherIntroduce);

      id = R.id.article_resource_below_text;
      View articleResourceBelowText = rootView.findViewById(id);
      if (articleResourceBelowText == null) {
        break missingId;
      }
      DividerBinding2 binding_articleResourceBelowText = DividerBinding2.bind(articleResourceBelowText);

      id = R.id.article_resource_comment_list;
      TitleRecycleView articleResourceCommentList = rootView.findViewById(id);
      if (articleResourceCommentList == null) {
        break missingId;
      }

      id = R.id.article_resource_comment_number;
      TextView articleResourceCommentNumber = rootView.findViewById(id);
      if (articleResourceCommentNumber == null) {
        break missingId;
      }

      id = R.id.article_resource_comment_text;
      TextView articleResourceCommentText = rootView.findViewById(id);
      if (articleResourceCommentText == null) {
        break missingId;
      }

      id = R.id.article_resource_content_collect;
      TextView articleResourceContentCollect = rootView.findViewById(id);
      if (articleResourceContentCollect == null) {
        break missingId;
      }

      id = R.id.article_resource_content_collect_wrapper;
      // The collect wrapper has its own id and check. If it is absent, bind stops even though
      // article_resource_content_collect was found just before.
      CardView articleResourceContentCollectWrapper = rootView.findViewById(id);
      if (articleResourceContentCollectWrapper == null) {
        break missingId;
      }

      id = R.id.article_resource_content_like;
      TextView articleResourceContentLike = rootView.findViewById(id);
      if (articleResourceContentLike == null) {
        break missingId;
      }

      id = R.id.article_resource_content_like_wrapper;
      CardView articleResourceContentLikeWrapper = rootView.findViewById(id);
      if (articleResourceContentLikeWrapper == null) {
        break missingId;
      }

      id = R.id.article_resource_content_tag_icon;
      ImageView articleResourceContentTagIcon = rootView.findViewById(id);
      if (articleResourceContentTagIcon == null) {
        break missingId;
      }

      id = R.id.article_resource_content_tag_text;
      TextView articleResourceContentTagText = rootView.findViewById(id);
      if (articleResourceContentTagText == null) {
        break missingId;
      }

      id = R.id.article_resource_content_web_view;
      CustomWebView articleResourceContentWebView = rootView.findViewById(id);
      if (articleResourceContentWebView == null) {
        break missingId;
      }

      id = R.id.article_resource_divider_below_recommend_list;
      View articleResourceDividerBelowRecommendList = rootView.findViewById(id);
      if (articleResourceDividerBelowRecommendList == null) {
        break missingId;
      }
      DividerBinding2 binding_articleResourceDividerBelowRecommendList = DividerBinding2.bind(articleResourceDividerBelowRecommendList);

      id = R.id.article_resource_header_icon;
      ImageView articleResourceHeaderIcon = rootView.findViewById(id);
      if (articleResourceHeaderIcon == null) {
        break missingId;
      }

      // Declared as a plain View, so a view of any class under this id passes the lookup without a
      // ClassCastException.
      id = R.id.article_resource_input_divider;
      View articleResourceInputDivider = rootView.findViewById(id);
      if (articleResourceInputDivider == null) {
        break missingId;
      }

      id = R.id.article_resource_like_count;
      TextView articleResourceLikeCount = rootView.findViewById(id);
      if (articleResourceLikeCount == null) {
        break missingId;
      }

      id = R.id.article_resource_picture;
      ConstraintLayout articleResourcePicture = rootView.findViewById(id);
      if (articleResourcePicture == null) {
        break missingId;
      }

      // Space is a View subclass, so the view under this id must be a Space or a subclass of it
      // for the assignment to succeed.
      id = R.id.article_resource_picture_space_view;
      Space articleResourcePictureSpaceView = rootView.findViewById(id);
      if (articleResourcePictureSpaceView == null) {
        break missingId;
      }

      id = R.id.article_resource_praise_number;
      TextView articleResourcePraiseNumber = rootView.findViewById(id);
      if (articleResourcePraiseNumber == null) {
        break missingId;
      }

      id = R.id.article_resource_recommend_list;
      TitleRecycleView articleResourceRecommendList = rootView.findViewById(id);
      if (articleResourceRecommendList == null) {
        break missingId;
      }

      id = R.id.article_resource_recommend_list_wrapper;
      RelativeLayout articleResourceRecommendListWrapper = rootView.findViewById(id);
      if (articleResourceRecommendListWrapper == null) {
        break missingId;
      }

      id = R.id.article_resource_report;
      TextView articleResourceReport = rootView.findViewById(id);
      if (articleResourceReport == null) {
        break missingId;
      }

      // The root is cast here, between the report and send-message lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException after all the ids above were found
      // but before the ones below are checked, and an absent id further down is never reported.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.article_resource_send_message_layout;
      ConstraintLayout articleResourceSendMessageLayout = rootView.findViewById(id);
      if (articleResourceSendMessageLayout == null) {
        break missingId;
      }

      id = R.id.article_resource_send_text_btn;
      TextView articleResourceSendTextBtn = rootView.findViewById(id);
      if (articleResourceSendTextBtn == null) {
        break missingId;
      }

      id = R.id.article_resource_send_text_input;
      EditText articleResourceSendTextInput = rootView.findViewById(id);
      if (articleResourceSendTextInput == null) {
        break missingId;
      }

      id = R.id.article_resource_share;
      TextView articleResourceShare = rootView.findViewById(id);
      if (articleResourceShare == null) {
        break missingId;
      }

      id = R.id.article_resource_teacher_layout_str;
      TextView articleResourceTeacherLayoutStr = rootView.findViewById(id);
      if (articleResourceTeacherLayoutStr == null) {
        break missingId;
      }

      id = R.id.article_resource_teacher_name;
      TextView articleResourceTeacherName = rootView.findViewById(id);
      if (articleResourceTeacherName == null) {
        break missingId;
      }

      // Like the dividers, the progress wrapper is taken as a plain View and bound at once with
      // LoadingProgressBinding.bind. Anything that call throws comes before the teacher layout and
      // later ids are looked up.
      id = R.id.article_resource_text_progress_wrapper;
      View articleResourceTextProgressWrapper = rootView.findViewById(id);
      if (articleResourceTextProgressWrapper == null) {
        break missingId;
      }
      LoadingProgressBinding binding_articleResourceTextProgressWrapper = LoadingProgressBinding.bind(articleResourceTextProgressWrapper);

      id = R.id.article_resource_text_teacher_layout;
      DetailsTeacherLayout articleResourceTextTeacherLayout = rootView.findViewById(id);
      if (articleResourceTextTeacherLayout == null) {
        break missingId;
      }

      id = R.id.article_resource_title;
      TextView articleResourceTitle = rootView.findViewById(id);
      if (articleResourceTitle == null) {
        break missingId;
      }

      id = R.id.article_resource_to_praise;
      TextView articleResourceToPraise = rootView.findViewById(id);
      if (articleResourceToPraise == null) {
        break missingId;
      }

      id = R.id.article_resource_tool_bar;
      DetailsToolbar articleResourceToolBar = rootView.findViewById(id);
      if (articleResourceToolBar == null) {
        break missingId;
      }

      id = R.id.article_resource_watch_count;
      TextView articleResourceWatchCount = rootView.findViewById(id);
      if (articleResourceWatchCount == null) {
        break missingId;
      }

      id = R.id.article_resource_we_chat;
      TextView articleResourceWeChat = rootView.findViewById(id);
      if (articleResourceWeChat == null) {
        break missingId;
      }

      // rootView2 is passed twice, once as the root and once for rootLayout, which is why those
      // two fields refer to the same ConstraintLayout. The three divider arguments come from
      // DividerBinding2.bind and the progress argument from LoadingProgressBinding.bind.
      return new ArticleResourceBinding(rootView2,
          binding_articleResourceBelowTeacherIntroduce, binding_articleResourceBelowText,
          articleResourceCommentList, articleResourceCommentNumber, articleResourceCommentText,
          articleResourceContentCollect, articleResourceContentCollectWrapper,
          articleResourceContentLike, articleResourceContentLikeWrapper,
          articleResourceContentTagIcon, articleResourceContentTagText,
          articleResourceContentWebView, binding_articleResourceDividerBelowRecommendList,
          articleResourceHeaderIcon, articleResourceInputDivider, articleResourceLikeCount,
          articleResourcePicture, articleResourcePictureSpaceView, articleResourcePraiseNumber,
          articleResourceRecommendList, articleResourceRecommendListWrapper, articleResourceReport,
          rootView2, articleResourceSendMessageLayout, articleResourceSendTextBtn,
          articleResourceSendTextInput, articleResourceShare, articleResourceTeacherLayoutStr,
          articleResourceTeacherName, binding_articleResourceTextProgressWrapper,
          articleResourceTextTeacherLayout, articleResourceTitle, articleResourceToPraise,
          articleResourceToolBar, articleResourceWatchCount, articleResourceWeChat);
    }
    // getResourceName gives the full name of the form package:id/entry, so the message names the
    // view instead of showing a raw int. Only the first absent id in lookup order is named, even
    // if more are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
