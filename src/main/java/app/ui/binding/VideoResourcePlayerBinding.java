/*
 * Binds the activity_video_resource_player layout. inflate builds the tree and hands its root to
 * bind, which walks a fixed list of ids under that root. Along the way it wraps three included
 * dividers in DividerBinding2 and the loading include in LoadingProgressBinding, then constructs
 * the binding once every lookup is non-null. The fields give callers the video player with its
 * last, next and pause controls, the comment and guess-you-like lists, the message input row,
 * teacher details and counters. Nested bindings cover one divider and the loading view, and
 * getRoot and root both reach the layout's ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.DetailsToolbar;
import com.rennevio.ygproject.view.TitleRecycleView;
import com.rennevio.ygproject.view.VideoPlayer;

public final class VideoResourcePlayerBinding implements ViewBinding {
  /**
   * This is the bind argument cast to ConstraintLayout, and getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final TextView mediaVideoPlayerList;

  public final TextView mediaVideoResourceDesc;

  public final TitleRecycleView commentList;

  public final TextView commentNumber;

  /**
   * This is a DividerBinding2 that bind builds from the included layout's root view, so callers
   * reach the divider through that binding instead of through a plain View.
   */
  public final DividerBinding2 dividerBelowGuessYouLike;

  public final TitleRecycleView guessYouLikeList;

  public final RelativeLayout guessYouLikeListWrapper;

  /**
   * This is likewise a LoadingProgressBinding wrapped around the root of the include found under
   * video_resource_loading_view.
   */
  public final LoadingProgressBinding loadingView;

  public final TextView playerFavor;

  public final ImageView playerLast;

  public final ImageView playerNext;

  /**
   * It is a CheckBox rather than a plain button, so the pause control carries a checked state that
   * callers can read or set.
   */
  public final CheckBox playerPause;

  public final TextView praiseNumber;

  /**
   * This refers to the same object as rootView, because bind fills it by casting the root itself
   * rather than by an id lookup.
   */
  public final ConstraintLayout root;

  public final NestedScrollView scrollContent;

  public final ConstraintLayout sendMessageLayout;

  public final TextView sendText;

  public final TextView sendTextButton;

  public final EditText sendTextInput;

  public final TextView share;

  public final ImageView teacherHeader;

  public final TextView teacherIntroduce;

  public final TextView teacherName;

  public final TextView teacherWeChat;

  public final TextView toPraise;

  public final TextView toVideoTotal;

  public final DetailsToolbar toolBar;

  public final TextView videoLike;

  public final VideoPlayer videoPlayer;

  public final ConstraintLayout videoTeacherLayout;

  public final TextView videoTime;

  public final TextView videoTitle;

  public final TextView videoWatchCount;

  public final TextView weChat;

  /**
   * Parameters follow bind's lookup order, and the three divider bindings and the loading binding
   * arrive already wrapped. bind calls this only after every lookup is non-null, but a direct
   * caller gets no such check.
   */
  public VideoResourcePlayerBinding(ConstraintLayout rootView, TextView mediaVideoPlayerList,
      TextView mediaVideoResourceDesc, DividerBinding2 dividerBelowResource,
      TitleRecycleView commentList, TextView commentNumber,
      DividerBinding2 dividerBelowGuessYouLike, DividerBinding2 dividerBelowTeacherIntroduce,
      TitleRecycleView guessYouLikeList, RelativeLayout guessYouLikeListWrapper,
      View videoResourceInputDivider, LoadingProgressBinding loadingView,
      CardView videoResourcePlayerControl, TextView playerFavor, ImageView playerLast,
      ImageView playerNext, CheckBox playerPause, TextView praiseNumber, ConstraintLayout root,
      NestedScrollView scrollContent, ConstraintLayout sendMessageLayout, TextView sendText,
      TextView sendTextButton, EditText sendTextInput, TextView share, ImageView teacherHeader,
      TextView teacherIntroduce, TextView teacherLayoutStr, TextView teacherLv, TextView teacherName,
      TextView teacherWeChat, TextView toPraise, TextView toVideoTotal, DetailsToolbar toolBar,
      ConstraintLayout videoLayout, TextView videoLike, VideoPlayer videoPlayer,
      ConstraintLayout videoTeacherLayout, TextView videoTime, TextView videoTitle,
      TextView videoWatchCount, TextView weChat) {
    this.rootView = rootView;
    this.mediaVideoPlayerList = mediaVideoPlayerList;
    this.mediaVideoResourceDesc = mediaVideoResourceDesc;
    this.commentList = commentList;
    this.commentNumber = commentNumber;
    this.dividerBelowGuessYouLike = dividerBelowGuessYouLike;
    this.guessYouLikeList = guessYouLikeList;
    this.guessYouLikeListWrapper = guessYouLikeListWrapper;
    this.loadingView = loadingView;
    this.playerFavor = playerFavor;
    this.playerLast = playerLast;
    this.playerNext = playerNext;
    this.playerPause = playerPause;
    this.praiseNumber = praiseNumber;
    this.root = root;
    this.scrollContent = scrollContent;
    this.sendMessageLayout = sendMessageLayout;
    this.sendText = sendText;
    this.sendTextButton = sendTextButton;
    this.sendTextInput = sendTextInput;
    this.share = share;
    this.teacherHeader = teacherHeader;
    this.teacherIntroduce = teacherIntroduce;
    this.teacherName = teacherName;
    this.teacherWeChat = teacherWeChat;
    this.toPraise = toPraise;
    this.toVideoTotal = toVideoTotal;
    this.toolBar = toolBar;
    this.videoLike = videoLike;
    this.videoPlayer = videoPlayer;
    this.videoTeacherLayout = videoTeacherLayout;
    this.videoTime = videoTime;
    this.videoTitle = videoTitle;
    this.videoWatchCount = videoWatchCount;
    this.weChat = weChat;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoResourcePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach false, so it only provides layout params, and
   * addView attaches the root on request. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static VideoResourcePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_resource_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoResourcePlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported by resource name.
    int id;
    // Each step overwrites id before searching, so at a break id names the view that failed. For
    // example, if video_resource_comment_list is absent, the three lookups before it have run,
    // nothing after it is searched, and the message names that id.
    missingId: {
      id = R.id.media_video_player_list;
      // findViewById is generic, so a view with the right id but the wrong class throws
      // ClassCastException at the assignment instead of being reported as missing.
      TextView mediaVideoPlayerList = rootView.findViewById(id);
      if (mediaVideoPlayerList == null) {
        break missingId;
      }

      id = R.id.media_video_resource_desc;
      TextView mediaVideoResourceDesc = rootView.findViewById(id);
      if (mediaVideoResourceDesc == null) {
        break missingId;
      }

      id = R.id.video_resource_below_resource;
      // This id belongs to an included layout, so the view found here is that layout's root. It is
      // wrapped by DividerBinding2.bind only after the null check.
      View dividerBelowResource = rootView.findViewById(id);
      if (dividerBelowResource == null) {
        break missingId;
      }
      // Any exception DividerBinding2.bind throws passes unchanged out of this method, because the
      // labeled block only reacts to nulls found by this method's own lookups.
      DividerBinding2 binding_dividerBelowResource = DividerBinding2.bind(dividerBelowResource);

      id = R.id.video_resource_comment_list;
      TitleRecycleView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.video_resource_comment_number;
      TextView commentNumber = rootView.findViewById(id);
      if (commentNumber == null) {
        break missingId;
      }

      id = R.id.video_resource_divider_below_guess_you_like_list;
      // This divider's wrapped binding becomes the dividerBelowGuessYouLike field, so callers
      // reach it through DividerBinding2.
      View dividerBelowGuessYouLike = rootView.findViewById(id);
      if (dividerBelowGuessYouLike == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowGuessYouLike = DividerBinding2.bind(dividerBelowGuessYouLike);

      id = R.id.video_resource_divider_below_teacher_introduce;
      View dividerBelowTeacherIntroduce = rootView.findViewById(id);
      if (dividerBelowTeacherIntroduce == null) {
        break missingId;
      }
      DividerBinding2 binding_dividerBelowTeacherIntroduce = DividerBinding2.bind(dividerBelowTeacherIntroduce);

      id = R.id.video_resource_guess_you_like_list;
      TitleRecycleView guessYouLikeList = rootView.findViewById(id);
      if (guessYouLikeList == null) {
        break missingId;
      }

      id = R.id.video_resource_guess_you_like_list_wrapper;
      RelativeLayout guessYouLikeListWrapper = rootView.findViewById(id);
      if (guessYouLikeListWrapper == null) {
        break missingId;
      }

      id = R.id.video_resource_input_divider;
      // The view is held as a plain View, so any view class carrying this id satisfies the check,
      // and no wrapping is applied.
      View videoResourceInputDivider = rootView.findViewById(id);
      if (videoResourceInputDivider == null) {
        break missingId;
      }

      id = R.id.video_resource_loading_view;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading include is wrapped only after its null check and becomes the loadingView
      // field.
      LoadingProgressBinding binding_loadingView = LoadingProgressBinding.bind(loadingView);

      id = R.id.video_resource_player_control;
      // A layout without the control card fails here, before any of the four player controls that
      // follow are searched.
      CardView videoResourcePlayerControl = rootView.findViewById(id);
      if (videoResourcePlayerControl == null) {
        break missingId;
      }

      id = R.id.video_resource_player_favor;
      TextView playerFavor = rootView.findViewById(id);
      if (playerFavor == null) {
        break missingId;
      }

      id = R.id.video_resource_player_last;
      ImageView playerLast = rootView.findViewById(id);
      if (playerLast == null) {
        break missingId;
      }

      id = R.id.video_resource_player_next;
      ImageView playerNext = rootView.findViewById(id);
      if (playerNext == null) {
        break missingId;
      }

      id = R.id.video_resource_player_pause;
      CheckBox playerPause = rootView.findViewById(id);
      if (playerPause == null) {
        break missingId;
      }

      id = R.id.video_resource_praise_number;
      TextView praiseNumber = rootView.findViewById(id);
      if (praiseNumber == null) {
        break missingId;
      }

      // The root is cast rather than searched, so id keeps its previous value. A
      // non-ConstraintLayout root throws ClassCastException here, and the ids after this point are
      // never checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.video_resource_scroll_content;
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.video_resource_send_message_layout;
      ConstraintLayout sendMessageLayout = rootView.findViewById(id);
      if (sendMessageLayout == null) {
        break missingId;
      }

      id = R.id.video_resource_send_text;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.video_resource_send_text_btn;
      TextView sendTextButton = rootView.findViewById(id);
      if (sendTextButton == null) {
        break missingId;
      }

      id = R.id.video_resource_send_text_input;
      EditText sendTextInput = rootView.findViewById(id);
      if (sendTextInput == null) {
        break missingId;
      }

      id = R.id.video_resource_share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.video_resource_teacher_header;
      ImageView teacherHeader = rootView.findViewById(id);
      if (teacherHeader == null) {
        break missingId;
      }

      id = R.id.video_resource_teacher_introduce;
      TextView teacherIntroduce = rootView.findViewById(id);
      if (teacherIntroduce == null) {
        break missingId;
      }

      id = R.id.video_resource_teacher_layout_str;
      TextView teacherLayoutStr = rootView.findViewById(id);
      if (teacherLayoutStr == null) {
        break missingId;
      }

      id = R.id.video_resource_teacher_lv;
      TextView teacherLv = rootView.findViewById(id);
      if (teacherLv == null) {
        break missingId;
      }

      id = R.id.video_resource_teacher_name;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.video_resource_teacher_we_chat;
      TextView teacherWeChat = rootView.findViewById(id);
      if (teacherWeChat == null) {
        break missingId;
      }

      id = R.id.video_resource_to_praise;
      TextView toPraise = rootView.findViewById(id);
      if (toPraise == null) {
        break missingId;
      }

      id = R.id.video_resource_to_video_total;
      TextView toVideoTotal = rootView.findViewById(id);
      if (toVideoTotal == null) {
        break missingId;
      }

      id = R.id.video_resource_tool_bar;
      DetailsToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.video_resource_video_layout;
      ConstraintLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_resource_video_like;
      TextView videoLike = rootView.findViewById(id);
      if (videoLike == null) {
        break missingId;
      }

      id = R.id.video_resource_video_player;
      // The custom VideoPlayer is only located here; bind neither starts nor configures playback.
      VideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_resource_video_teacher_layout;
      ConstraintLayout videoTeacherLayout = rootView.findViewById(id);
      if (videoTeacherLayout == null) {
        break missingId;
      }

      id = R.id.video_resource_video_time;
      TextView videoTime = rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.video_resource_video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.video_resource_video_watch_count;
      TextView videoWatchCount = rootView.findViewById(id);
      if (videoWatchCount == null) {
        break missingId;
      }

      id = R.id.video_resource_we_chat;
      TextView weChat = rootView.findViewById(id);
      if (weChat == null) {
        break missingId;
      }

      // The cast repeats the one made for root, which already succeeded, so it cannot fail here
      // and yields that same object.
      return new VideoResourcePlayerBinding((ConstraintLayout) rootView, mediaVideoPlayerList,
          mediaVideoResourceDesc, binding_dividerBelowResource, commentList, commentNumber,
          binding_dividerBelowGuessYouLike, binding_dividerBelowTeacherIntroduce, guessYouLikeList,
          guessYouLikeListWrapper, videoResourceInputDivider, binding_loadingView,
          videoResourcePlayerControl, playerFavor, playerLast, playerNext, playerPause, praiseNumber,
          root, scrollContent, sendMessageLayout, sendText, sendTextButton, sendTextInput, share,
          teacherHeader, teacherIntroduce, teacherLayoutStr, teacherLv, teacherName, teacherWeChat,
          toPraise, toVideoTotal, toolBar, videoLayout, videoLike, videoPlayer, videoTeacherLayout,
          videoTime, videoTitle, videoWatchCount, weChat);
    }
    // This is reached only through a break, and every break follows an assignment to id, so id
    // always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
