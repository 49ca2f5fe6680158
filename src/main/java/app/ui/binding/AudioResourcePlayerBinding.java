/*
 * Gives callers typed final fields for the views of the audio resource player screen, so they
 * never search the hierarchy themselves. inflate builds the activity_audio_resource_player layout,
 * optionally adds it to a parent, and hands the root to bind. bind finds each required id beneath
 * that root and passes the results to the constructor. The first id not found stops the search and
 * becomes a NullPointerException that names it. When built through bind, rootView and
 * audioResourceRootLayout refer to the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomSeekBar;
import com.rennevio.ygproject.view.DetailsToolbar;
import com.rennevio.ygproject.view.ResourceDetailsSendCommentLayout;
import com.rennevio.ygproject.view.TitleRecycleView;

/**
 * Implements ViewBinding so code that accepts any binding can reach the root through getRoot.
 */
public final class AudioResourcePlayerBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout, and the value getRoot returns; bind also
   * passes it as audioResourceRootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleRecycleView audioResourceCommentList;

  @NonNull
  public final TextView audioResourceDesc;

  /**
   * Holds a DividerBinding2 object rather than a view, so code that needs this divider goes
   * through that object.
   */
  @NonNull
  public final DividerBinding2 audioResourceDividerBelowGuessYouLikeList;

  @NonNull
  public final TitleRecycleView audioResourceGuessYouLikeList;

  @NonNull
  public final TextView audioResourceLike;

  @NonNull
  public final TextView audioResourceListenCount;

  @NonNull
  public final CustomSeekBar audioResourcePlayerSeekBar;

  @NonNull
  public final DetailsToolbar audioResourcePlayerToolBar;

  @NonNull
  public final ImageView audioResourcePreview;

  @NonNull
  public final ProgressBar audioResourceProgress;

  /**
   * bind fills this from the root view itself rather than from an id lookup, so it is not a child
   * of rootView but the same object.
   */
  @NonNull
  public final ConstraintLayout audioResourceRootLayout;

  @NonNull
  public final ResourceDetailsSendCommentLayout audioResourceSendMessageLayout;

  @NonNull
  public final ImageView audioResourceTeacherHeader;

  @NonNull
  public final TextView audioResourceTeacherIntroduce;

  @NonNull
  public final TextView audioResourceTeacherLv;

  @NonNull
  public final TextView audioResourceTeacherName;

  @NonNull
  public final TextView audioResourceTeacherWeChat;

  @NonNull
  public final RelativeLayout audioResourceTextProgressWrapper;

  @NonNull
  public final TextView audioResourceTime;

  @NonNull
  public final TextView audioResourceTitle;

  @NonNull
  public final ImageView audioResourceToTotalImage;

  @NonNull
  public final LinearLayout audioResourceToTotalLayout;

  @NonNull
  public final TextView audioResourceToTotalTitle;

  /**
   * The audioPlayer fields sit after the audioResource ones here, but they come first in both the
   * constructor's parameters and bind's lookups.
   */
  @NonNull
  public final TextView audioPlayerFavor;

  @NonNull
  public final ImageView audioPlayerLast;

  @NonNull
  public final TextView audioPlayerList;

  @NonNull
  public final ImageView audioPlayerNext;

  @NonNull
  public final CheckBox audioPlayerPause;

  /**
   * The order of the arguments matches the lookup order in bind, not the order of the fields. Both
   * included dividers arrive as DividerBinding2 objects rather than raw views.
   */
  public AudioResourcePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioPlayerFavor, @NonNull ImageView audioPlayerLast,
      @NonNull TextView audioPlayerList, @NonNull ImageView audioPlayerNext,
      @NonNull CheckBox audioPlayerPause,
      @NonNull TitleRecycleView audioResourceCommentList, @NonNull TextView audioResourceDesc,
      @NonNull DividerBinding2 audioResourceDividerBelowGuessYouLikeList,
      @NonNull DividerBinding2 audioResourceDividerBelowTeacherIntroduce,
      @NonNull TitleRecycleView audioResourceGuessYouLikeList,
      @NonNull TextView audioResourceLike, @NonNull TextView audioResourceListenCount,
      @NonNull View audioResourcePlayerBg,
      @NonNull CustomSeekBar audioResourcePlayerSeekBar, @NonNull Space audioResourcePlayerSpace,
      @NonNull DetailsToolbar audioResourcePlayerToolBar,
      @NonNull ImageView audioResourcePreview, @NonNull ProgressBar audioResourceProgress,
      @NonNull ConstraintLayout audioResourceRootLayout,
      @NonNull ResourceDetailsSendCommentLayout audioResourceSendMessageLayout,
      @NonNull ImageView audioResourceTeacherHeader,
      @NonNull TextView audioResourceTeacherIntroduce,
      @NonNull TextView audioResourceTeacherLayoutStr, @NonNull TextView audioResourceTeacherLv,
      @NonNull TextView audioResourceTeacherName, @NonNull TextView audioResourceTeacherWeChat,
      @NonNull RelativeLayout audioResourceTextProgressWrapper,
      @NonNull TextView audioResourceTime, @NonNull TextView audioResourceTitle,
      @NonNull ImageView audioResourceToTotalImage,
      @NonNull LinearLayout audioResourceToTotalLayout,
      @NonNull TextView audioResourceToTotalTitle) {
    // Assignments carry no null checks; @NonNull is only an annotation, so a caller other than
    // bind that passes null leaves a null field that fails later, on first use.
    this.rootView = rootView;
    this.audioResourceCommentList = audioResourceCommentList;
    this.audioResourceDesc = audioResourceDesc;
    this.audioResourceDividerBelowGuessYouLikeList = audioResourceDividerBelowGuessYouLikeList;
    this.audioResourceGuessYouLikeList = audioResourceGuessYouLikeList;
    this.audioResourceLike = audioResourceLike;
    this.audioResourceListenCount = audioResourceListenCount;
    this.audioResourcePlayerSeekBar = audioResourcePlayerSeekBar;
    this.audioResourcePlayerToolBar = audioResourcePlayerToolBar;
    this.audioResourcePreview = audioResourcePreview;
    this.audioResourceProgress = audioResourceProgress;
    this.audioResourceRootLayout = audioResourceRootLayout;
    this.audioResourceSendMessageLayout = audioResourceSendMessageLayout;
    this.audioResourceTeacherHeader = audioResourceTeacherHeader;
    this.audioResourceTeacherIntroduce = audioResourceTeacherIntroduce;
    this.audioResourceTeacherLv = audioResourceTeacherLv;
    this.audioResourceTeacherName = audioResourceTeacherName;
    this.audioResourceTeacherWeChat = audioResourceTeacherWeChat;
    this.audioResourceTextProgressWrapper = audioResourceTextProgressWrapper;
    this.audioResourceTime = audioResourceTime;
    this.audioResourceTitle = audioResourceTitle;
    this.audioResourceToTotalImage = audioResourceToTotalImage;
    this.audioResourceToTotalLayout = audioResourceToTotalLayout;
    this.audioResourceToTotalTitle = audioResourceToTotalTitle;
    this.audioPlayerFavor = audioPlayerFavor;
    this.audioPlayerLast = audioPlayerLast;
    this.audioPlayerList = audioPlayerList;
    this.audioPlayerNext = audioPlayerNext;
    this.audioPlayerPause = audioPlayerPause;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root's
    // own layout type without a cast.
    return rootView;
  }

  @NonNull
  public static AudioResourcePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and gets no layout params from a
    // parent; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioResourcePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller asks to attach: with true, LayoutInflater
    // would return the parent, and bind would then search from the parent instead of the inflated
    // root. Passing parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_audio_resource_player, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an activity_audio_resource_player layout. findViewById searches rootView
   * and all of its descendants, and rootView must be a ConstraintLayout for the casts below. Each
   * call builds a fresh binding over the same views.
   */
  @NonNull
  public static AudioResourcePlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    // Every failed check breaks out of this labeled block and skips the return, so control reaches
    // the error code below with id still holding the id that failed. For example, if
    // audio_player_list is absent, the two earlier lookups succeed, id is set to
    // R.id.audio_player_list, and the message names that resource.
    missingId: {
      // Lookups run in constructor-parameter order, so when several views are missing only the
      // earliest in this order is reported.
      id = R.id.audio_player_favor;
      TextView audioPlayerFavor = rootView.findViewById(id);
      if (audioPlayerFavor == null) {
        break missingId;
      }

      id = R.id.audio_player_last;
      ImageView audioPlayerLast = rootView.findViewById(id);
      if (audioPlayerLast == null) {
        break missingId;
      }

      id = R.id.audio_player_list;
      TextView audioPlayerList = rootView.findViewById(id);
      if (audioPlayerList == null) {
        break missingId;
      }

      id = R.id.audio_player_next;
      ImageView audioPlayerNext = rootView.findViewById(id);
      if (audioPlayerNext == null) {
        break missingId;
      }

      id = R.id.audio_player_pause;
      CheckBox audioPlayerPause = rootView.findViewById(id);
      if (audioPlayerPause == null) {
        break missingId;
      }

      id = R.id.audio_resource_comment_list;
      TitleRecycleView audioResourceCommentList = rootView.findViewById(id);
      if (audioResourceCommentList == null) {
        break missingId;
      }

      id = R.id.audio_resource_desc;
      TextView audioResourceDesc = rootView.findViewById(id);
      if (audioResourceDesc == null) {
        break missingId;
      }

      id = R.id.audio_resource_divider_below_guess_you_like_list;
      // This id belongs to an included layout, so the lookup returns the include's root view. The
      // null check comes before DividerBinding2.bind so that a missing include is reported by its
      // resource name rather than by the generic "rootView" message.
      View audioResourceDividerBelowGuessYouLikeList = rootView.findViewById(id);
      if (audioResourceDividerBelowGuessYouLikeList == null) {
        break missingId;
      }
      // DividerBinding2.bind keeps this view, whatever its type, as the divider's root.
      DividerBinding2 binding_audioResourceDividerBelowGuessYouLikeList = DividerBinding2.bind(audioResourceDividerBelowGuessYouLikeList);

      // Handled exactly like the divider above: the null check on the raw view comes first, then
      // the wrap, and the wrapped object is what reaches the constructor.
      id = R.id.audio_resource_divider_below_teacher_introduce;
      View audioResourceDividerBelowTeacherIntroduce = rootView.findViewById(id);
      if (audioResourceDividerBelowTeacherIntroduce == null) {
        break missingId;
      }
      DividerBinding2 binding_audioResourceDividerBelowTeacherIntroduce = DividerBinding2.bind(audioResourceDividerBelowTeacherIntroduce);

      id = R.id.audio_resource_guess_you_like_list;
      TitleRecycleView audioResourceGuessYouLikeList = rootView.findViewById(id);
      if (audioResourceGuessYouLikeList == null) {
        break missingId;
      }

      id = R.id.audio_resource_like;
      TextView audioResourceLike = rootView.findViewById(id);
      if (audioResourceLike == null) {
        break missingId;
      }

      id = R.id.audio_resource_listen_count;
      TextView audioResourceListenCount = rootView.findViewById(id);
      if (audioResourceListenCount == null) {
        break missingId;
      }

      // Assigned to a plain View, so any widget type with this id passes the check.
      id = R.id.audio_resource_player_bg;
      View audioResourcePlayerBg = rootView.findViewById(id);
      if (audioResourcePlayerBg == null) {
        break missingId;
      }

      // The generic findViewById casts on assignment, so if this id exists but the view there is
      // not a CustomSeekBar, the line throws ClassCastException instead of reaching the
      // missing-view message.
      id = R.id.audio_resource_player_seek_bar;
      CustomSeekBar audioResourcePlayerSeekBar = rootView.findViewById(id);
      if (audioResourcePlayerSeekBar == null) {
        break missingId;
      }

      // The Space is looked up and null-checked like any other view, so removing it from the
      // layout makes bind fail.
      id = R.id.audio_resource_player_space;
      Space audioResourcePlayerSpace = rootView.findViewById(id);
      if (audioResourcePlayerSpace == null) {
        break missingId;
      }

      id = R.id.audio_resource_player_tool_bar;
      DetailsToolbar audioResourcePlayerToolBar = rootView.findViewById(id);
      if (audioResourcePlayerToolBar == null) {
        break missingId;
      }

      id = R.id.audio_resource_preview;
      ImageView audioResourcePreview = rootView.findViewById(id);
      if (audioResourcePreview == null) {
        break missingId;
      }

      id = R.id.audio_resource_progress;
      ProgressBar audioResourceProgress = rootView.findViewById(id);
      if (audioResourceProgress == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. If the root is not a ConstraintLayout this throws
      // ClassCastException at this point, after the earlier lookups have succeeded, and no
      // missing-view message is produced.
      ConstraintLayout audioResourceRootLayout = (ConstraintLayout) rootView;

      // Lookups resume with the remaining child ids, and id is reassigned before each one so the
      // error path always names the latest id tried.
      id = R.id.audio_resource_send_message_layout;
      ResourceDetailsSendCommentLayout audioResourceSendMessageLayout = rootView.findViewById(id);
      if (audioResourceSendMessageLayout == null) {
        break missingId;
      }

      id = R.id.audio_resource_teacher_header;
      ImageView audioResourceTeacherHeader = rootView.findViewById(id);
      if (audioResourceTeacherHeader == null) {
        break missingId;
      }

      id = R.id.audio_resource_teacher_introduce;
      TextView audioResourceTeacherIntroduce = rootView.findViewById(id);
      if (audioResourceTeacherIntroduce == null) {
        break missingId;
      }

      id = R.id.audio_resource_teacher_layout_str;
      TextView audioResourceTeacherLayoutStr = rootView.findViewById(id);
      if (audioResourceTeacherLayoutStr == null) {
        break missingId;
      }

      id = R.id.audio_resource_teacher_lv;
      TextView audioResourceTeacherLv = rootView.findViewById(id);
      if (audioResourceTeacherLv == null) {
        break missingId;
      }

      id = R.id.audio_resource_teacher_name;
      TextView audioResourceTeacherName = rootView.findViewById(id);
      if (audioResourceTeacherName == null) {
        break missingId;
      }

      id = R.id.audio_resource_teacher_we_chat;
      TextView audioResourceTeacherWeChat = rootView.findViewById(id);
      if (audioResourceTeacherWeChat == null) {
        break missingId;
      }

      id = R.id.audio_resource_text_progress_wrapper;
      RelativeLayout audioResourceTextProgressWrapper = rootView.findViewById(id);
      if (audioResourceTextProgressWrapper == null) {
        break missingId;
      }

      id = R.id.audio_resource_time;
      TextView audioResourceTime = rootView.findViewById(id);
      if (audioResourceTime == null) {
        break missingId;
      }

      id = R.id.audio_resource_title;
      TextView audioResourceTitle = rootView.findViewById(id);
      if (audioResourceTitle == null) {
        break missingId;
      }

      id = R.id.audio_resource_to_total_image;
      ImageView audioResourceToTotalImage = rootView.findViewById(id);
      if (audioResourceToTotalImage == null) {
        break missingId;
      }

      id = R.id.audio_resource_to_total_layout;
      LinearLayout audioResourceToTotalLayout = rootView.findViewById(id);
      if (audioResourceToTotalLayout == null) {
        break missingId;
      }

      id = R.id.audio_resource_to_total_title;
      TextView audioResourceToTotalTitle = rootView.findViewById(id);
      if (audioResourceToTotalTitle == null) {
        break missingId;
      }

      // Many arguments share the type TextView or ImageView, so the compiler cannot catch two
      // swapped arguments; this order must match the constructor's parameter list exactly.
      return new AudioResourcePlayerBinding((ConstraintLayout) rootView, audioPlayerFavor,
          audioPlayerLast, audioPlayerList, audioPlayerNext, audioPlayerPause,
          audioResourceCommentList, audioResourceDesc,
          binding_audioResourceDividerBelowGuessYouLikeList,
          binding_audioResourceDividerBelowTeacherIntroduce, audioResourceGuessYouLikeList,
          audioResourceLike, audioResourceListenCount, audioResourcePlayerBg,
          audioResourcePlayerSeekBar, audioResourcePlayerSpace, audioResourcePlayerToolBar,
          audioResourcePreview, audioResourceProgress, audioResourceRootLayout,
          audioResourceSendMessageLayout, audioResourceTeacherHeader,
          audioResourceTeacherIntroduce, audioResourceTeacherLayoutStr, audioResourceTeacherLv,
          audioResourceTeacherName, audioResourceTeacherWeChat, audioResourceTextProgressWrapper,
          audioResourceTime, audioResourceTitle, audioResourceToTotalImage,
          audioResourceToTotalLayout, audioResourceToTotalTitle);
    }
    // Reached only through a break. It turns the failing int id back into its full resource name,
    // in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException, so callers that want to handle
    // it must catch that type and not a resources exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
