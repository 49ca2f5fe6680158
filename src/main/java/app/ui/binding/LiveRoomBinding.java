/*
 * Inflates or binds the activity_live_room layout, exposing the chat list, courseware pager,
 * player wrapper, teacher header, live-status indicators and message-sending controls as typed
 * fields. Both inflate overloads inflate detached, optionally add the root to the parent, and then
 * call bind. bind searches the root for each required id in a fixed order. It casts the root to
 * ConstraintLayout partway through. It either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id. Every field is final and set once, so the
 * binding reflects the view tree as it was at bind time.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.BezierView;

public final class LiveRoomBinding implements ViewBinding {
    /**
     * The layout root. It is the same instance as contentRoot because bind passes the cast root
     * view for both.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView chatList;

    @NonNull
    public final TextView courseGift;

    /**
     * A ViewPager2 from AndroidX. The layout must use that class, not the older ViewPager, or the
     * implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final ViewPager2 courseWarePlayer;

    @NonNull
    public final TextView courseWaveIndicator;

    @NonNull
    public final TextView expandOrClosePlayer;

    @NonNull
    public final RelativeLayout playerWrapper;

    /**
     * Not looked up by id; bind fills it with the root itself. Changes made through contentRoot
     * and root therefore affect one view.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final AppCompatEditText sendMessageEditText;

    @NonNull
    public final ImageView teacherInfoBg;

    @NonNull
    public final ImageView teacherInfoHeader;

    @NonNull
    public final TextView teacherInfoName;

    @NonNull
    public final ImageView livingClose;

    @NonNull
    public final TextView livingPraiseNumber;

    @NonNull
    public final ImageView livingAddWeChatBtn;

    @NonNull
    public final TextView livingAddWeChatHint;

    @NonNull
    public final TextView livingEndLivingHint;

    @NonNull
    public final TextView livingEndTime;

    @NonNull
    public final TextView livingReceiveMessageTips;

    @NonNull
    public final ImageView livingShare;

    @NonNull
    public final ImageView livingStateIcon;

    @NonNull
    public final TextView livingStatus;

    @NonNull
    public final TextView livingTeacherFocusNumber;

    @NonNull
    public final TextView livingTeacherFollowBtn;

    @NonNull
    public final ImageView livingTeacherIcon;

    @NonNull
    public final TextView livingTeacherName;

    @NonNull
    public final TextView livingTeacherWatchNumber;

    /**
     * A project-specific view type. The layout element with this id must be a BezierView or
     * subclass for bind to succeed.
     */
    @NonNull
    public final BezierView sendMessagePraise;

    @NonNull
    public final ImageView sendMessagePraiseIcon;

    @NonNull
    public final TextView sendMessagePraiseNumber;

    @NonNull
    public final TextView sendMessageSendBtn;

    /**
     * Stores the arguments without any null checks. Several arguments are accepted but have no
     * field, so callers can reach them only by searching the root again.
     */
    public LiveRoomBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView chatList,
            @NonNull TextView courseGift,
            @NonNull ViewPager2 courseWarePlayer,
            @NonNull TextView courseWaveIndicator,
            @NonNull TextView expandOrClosePlayer,
            @NonNull RelativeLayout playerWrapper,
            @NonNull ConstraintLayout contentRoot,
            @NonNull View sendMessageBg,
            @NonNull AppCompatEditText sendMessageEditText,
            @NonNull TextView teacherGetWeChatHint,
            @NonNull ImageView teacherInfoBg,
            @NonNull ImageView teacherInfoHeader,
            @NonNull TextView teacherInfoName,
            @NonNull ImageView livingClose,
            @NonNull TextView livingPraiseNumber,
            @NonNull ImageView livingAddWeChatBtn,
            @NonNull TextView livingAddWeChatHint,
            @NonNull TextView livingEndLivingHint,
            @NonNull TextView livingEndTime,
            @NonNull TextView livingReceiveMessageTips,
            @NonNull View livingRoomToolBar,
            @NonNull ImageView livingShare,
            @NonNull ImageView livingStateIcon,
            @NonNull TextView livingStatus,
            @NonNull TextView livingTeacherFocusNumber,
            @NonNull TextView livingTeacherFollowBtn,
            @NonNull ImageView livingTeacherIcon,
            @NonNull TextView livingTeacherName,
            @NonNull TextView livingTeacherWatchNumber,
            @NonNull TextView sendMessageCourseText,
            @NonNull BezierView sendMessagePraise,
            @NonNull ImageView sendMessagePraiseIcon,
            @NonNull TextView sendMessagePraiseNumber,
            @NonNull TextView sendMessageSendBtn) {
        this.root = rootView;
        this.chatList = chatList;
        this.courseGift = courseGift;
        this.courseWarePlayer = courseWarePlayer;
        this.courseWaveIndicator = courseWaveIndicator;
        this.expandOrClosePlayer = expandOrClosePlayer;
        this.playerWrapper = playerWrapper;
        this.contentRoot = contentRoot;
        this.sendMessageEditText = sendMessageEditText;
        this.teacherInfoBg = teacherInfoBg;
        this.teacherInfoHeader = teacherInfoHeader;
        this.teacherInfoName = teacherInfoName;
        this.livingClose = livingClose;
        this.livingPraiseNumber = livingPraiseNumber;
        this.livingAddWeChatBtn = livingAddWeChatBtn;
        this.livingAddWeChatHint = livingAddWeChatHint;
        this.livingEndLivingHint = livingEndLivingHint;
        this.livingEndTime = livingEndTime;
        this.livingReceiveMessageTips = livingReceiveMessageTips;
        this.livingShare = livingShare;
        this.livingStateIcon = livingStateIcon;
        this.livingStatus = livingStatus;
        this.livingTeacherFocusNumber = livingTeacherFocusNumber;
        this.livingTeacherFollowBtn = livingTeacherFollowBtn;
        this.livingTeacherIcon = livingTeacherIcon;
        this.livingTeacherName = livingTeacherName;
        this.livingTeacherWatchNumber = livingTeacherWatchNumber;
        this.sendMessagePraise = sendMessagePraise;
        this.sendMessagePraiseIcon = sendMessagePraiseIcon;
        this.sendMessagePraiseNumber = sendMessagePraiseNumber;
        this.sendMessageSendBtn = sendMessageSendBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by addView afterwards,
        // which throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_live_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it names the view that was not
        // found.
        int id;
        missingId:
        {
            // Player and course controls come first. A failure among these is reported before the
            // root cast below is attempted.
            id = R.id.live_room_chat_list;
            RecyclerView chatList = rootView.findViewById(id);
            if (chatList == null) {
                break missingId;
            }

            id = R.id.live_room_course_gift;
            TextView courseGift = rootView.findViewById(id);
            if (courseGift == null) {
                break missingId;
            }

            id = R.id.live_room_course_ware_player;
            ViewPager2 courseWarePlayer = rootView.findViewById(id);
            if (courseWarePlayer == null) {
                break missingId;
            }

            id = R.id.live_room_course_wave_indicator;
            TextView courseWaveIndicator = rootView.findViewById(id);
            if (courseWaveIndicator == null) {
                break missingId;
            }

            id = R.id.live_room_expand_or_close_player;
            TextView expandOrClosePlayer = rootView.findViewById(id);
            if (expandOrClosePlayer == null) {
                break missingId;
            }

            id = R.id.live_room_player_wrapper;
            RelativeLayout playerWrapper = rootView.findViewById(id);
            if (playerWrapper == null) {
                break missingId;
            }

            // The cast happens after the first six lookups. A non-ConstraintLayout root that is
            // also missing one of those six children reports the missing id, while one with all
            // six present throws ClassCastException here.
            ConstraintLayout __contentRoot = (ConstraintLayout) rootView;
            // Declared as a plain View, so any widget class with this id is accepted.
            id = R.id.live_room_send_message_bg;
            View sendMessageBg = rootView.findViewById(id);
            if (sendMessageBg == null) {
                break missingId;
            }

            id = R.id.live_room_send_message_edit_text;
            AppCompatEditText sendMessageEditText = rootView.findViewById(id);
            if (sendMessageEditText == null) {
                break missingId;
            }

            // Teacher info lookups follow the send-message box. Like every lookup, each of these
            // depends on the whole subtree, not on direct children of the root.
            id = R.id.live_room_teacher_get_we_chat_hint;
            TextView teacherGetWeChatHint = rootView.findViewById(id);
            if (teacherGetWeChatHint == null) {
                break missingId;
            }

            id = R.id.live_room_teacher_info_bg;
            ImageView teacherInfoBg = rootView.findViewById(id);
            if (teacherInfoBg == null) {
                break missingId;
            }

            id = R.id.live_room_teacher_info_header;
            ImageView teacherInfoHeader = rootView.findViewById(id);
            if (teacherInfoHeader == null) {
                break missingId;
            }

            id = R.id.live_room_teacher_info_name;
            TextView teacherInfoName = rootView.findViewById(id);
            if (teacherInfoName == null) {
                break missingId;
            }

            // The ids now switch to living_, living_room_ and send_message_ prefixes. They are
            // still searched from the same root, so only uniqueness of each id under the root
            // matters.
            id = R.id.living_close;
            ImageView livingClose = rootView.findViewById(id);
            if (livingClose == null) {
                break missingId;
            }

            id = R.id.living_praise_number;
            TextView livingPraiseNumber = rootView.findViewById(id);
            if (livingPraiseNumber == null) {
                break missingId;
            }

            id = R.id.living_room_add_we_chat_btn;
            ImageView livingAddWeChatBtn = rootView.findViewById(id);
            if (livingAddWeChatBtn == null) {
                break missingId;
            }

            id = R.id.living_room_add_we_chat_hint;
            TextView livingAddWeChatHint = rootView.findViewById(id);
            if (livingAddWeChatHint == null) {
                break missingId;
            }

            id = R.id.living_room_end_living_hint;
            TextView livingEndLivingHint = rootView.findViewById(id);
            if (livingEndLivingHint == null) {
                break missingId;
            }

            id = R.id.living_room_living_end_time;
            TextView livingEndTime = rootView.findViewById(id);
            if (livingEndTime == null) {
                break missingId;
            }

            id = R.id.living_room_receive_message_tips;
            TextView livingReceiveMessageTips = rootView.findViewById(id);
            if (livingReceiveMessageTips == null) {
                break missingId;
            }

            // Also a plain View, so the tool bar's widget type can change in the layout without
            // touching this code.
            id = R.id.living_room_tool_bar;
            View livingRoomToolBar = rootView.findViewById(id);
            if (livingRoomToolBar == null) {
                break missingId;
            }

            id = R.id.living_share;
            ImageView livingShare = rootView.findViewById(id);
            if (livingShare == null) {
                break missingId;
            }

            id = R.id.living_state_living_icon;
            ImageView livingStateIcon = rootView.findViewById(id);
            if (livingStateIcon == null) {
                break missingId;
            }

            id = R.id.living_status;
            TextView livingStatus = rootView.findViewById(id);
            if (livingStatus == null) {
                break missingId;
            }

            id = R.id.living_teacher_focus_number;
            TextView livingTeacherFocusNumber = rootView.findViewById(id);
            if (livingTeacherFocusNumber == null) {
                break missingId;
            }

            id = R.id.living_teacher_follow_teacher_btn;
            TextView livingTeacherFollowBtn = rootView.findViewById(id);
            if (livingTeacherFollowBtn == null) {
                break missingId;
            }

            id = R.id.living_teacher_icon;
            ImageView livingTeacherIcon = rootView.findViewById(id);
            if (livingTeacherIcon == null) {
                break missingId;
            }

            id = R.id.living_teacher_name;
            TextView livingTeacherName = rootView.findViewById(id);
            if (livingTeacherName == null) {
                break missingId;
            }

            // Every view before this point has been found. A missing id among the remaining
            // send_message_ views is reported with its own name.
            id = R.id.living_teacher_watch_number;
            TextView livingTeacherWatchNumber = rootView.findViewById(id);
            if (livingTeacherWatchNumber == null) {
                break missingId;
            }

            id = R.id.send_message_course_text;
            TextView sendMessageCourseText = rootView.findViewById(id);
            if (sendMessageCourseText == null) {
                break missingId;
            }

            id = R.id.send_message_praise;
            BezierView sendMessagePraise = rootView.findViewById(id);
            if (sendMessagePraise == null) {
                break missingId;
            }

            id = R.id.send_message_praise_icon;
            ImageView sendMessagePraiseIcon = rootView.findViewById(id);
            if (sendMessagePraiseIcon == null) {
                break missingId;
            }

            // The id says praise_number_below_icon while the field is sendMessagePraiseNumber.
            // When editing the layout, search by this id and not by the field name.
            id = R.id.send_message_praise_number_below_icon;
            TextView sendMessagePraiseNumber = rootView.findViewById(id);
            if (sendMessagePraiseNumber == null) {
                break missingId;
            }

            id = R.id.send_message_send_btn;
            TextView sendMessageSendBtn = rootView.findViewById(id);
            if (sendMessageSendBtn == null) {
                break missingId;
            }

            // Positional arguments with long runs of TextView and ImageView. A swapped pair
            // compiles but wires fields to the wrong views. __contentRoot is the same object as
            // the first argument.
            return new LiveRoomBinding((ConstraintLayout) rootView, chatList, courseGift,
                    courseWarePlayer, courseWaveIndicator, expandOrClosePlayer, playerWrapper,
                    __contentRoot, sendMessageBg, sendMessageEditText, teacherGetWeChatHint,
                    teacherInfoBg, teacherInfoHeader, teacherInfoName, livingClose,
                    livingPraiseNumber, livingAddWeChatBtn, livingAddWeChatHint,
                    livingEndLivingHint, livingEndTime, livingReceiveMessageTips, livingRoomToolBar,
                    livingShare, livingStateIcon, livingStatus, livingTeacherFocusNumber,
                    livingTeacherFollowBtn, livingTeacherIcon, livingTeacherName,
                    livingTeacherWatchNumber, sendMessageCourseText, sendMessagePraise,
                    sendMessagePraiseIcon, sendMessagePraiseNumber, sendMessageSendBtn);
        }
        // Builds the message from the full resource name of whichever id broke the labelled block.
        // Only that first failure is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
