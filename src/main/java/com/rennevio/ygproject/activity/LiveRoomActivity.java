/*
 * Runs the screen for one live class room. It takes a LiveMode from the intent, or fetches one by
 * room id through the presenter, and then wires up the chat list, the courseware pager, the follow
 * button and the share and WeChat dialogs. Playback goes either to a recorded stream through
 * PlayerManager or to an RTC channel through RtcEngine. The presenter answers through the
 * LiveRoomView callbacks, and the ones that may arrive off the main thread post their work with
 * runOnUiThread. TimerHandler runs two loops: an end countdown and a user-state poll that
 * showUserState re-arms. leaveLiveRoom and onDestroy tear down what setupLiveRoom starts, and
 * onNewIntent reuses the activity for another room by calling leaveLiveRoom and then
 * setupLiveRoom.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.view.LiveRoomView;
import app.mvp.view.LiveRoomViewUtils;
import app.network.WebSocketClient;
import app.player.PlayerManager;
import app.presenter.LiveRoomPresenter;
import app.ui.binding.LiveRoomBinding;
import app.util.AppUtil;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.util.ImageSaver;
import app.util.KeyboardHeightObserver;
import app.util.LiveRoomNavigator;
import app.util.LogUtils;
import app.util.MmkvStore;
import app.util.ShareUtils;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.LivingCourseWareViewPagerAdapter;
import com.rennevio.ygproject.adapter.LivingMessageRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ChatMessageBody;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.LiveTrackInfo;
import com.rennevio.ygproject.mode.LiveUserStateMode;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.SmoothScrollLayoutManager;

import io.reactivex.disposables.Disposable;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;

/**
 * Holds the state of a single room at a time; setupLiveRoom resets the per-room fields so that one
 * instance can move between rooms.
 */
public class LiveRoomActivity extends BaseActivity<LiveRoomPresenter, LiveRoomBinding> implements LiveRoomView, View.OnClickListener {
    private RtcEngine rtcEngine;
    private LivingCourseWareViewPagerAdapter courseWareAdapter;
    private LiveMode liveMode;
    private KeyboardHeightObserver keyboardObserver;
    private LivingMessageRecycleViewAdapter messageAdapter;
    /**
     * Courseware panel state: 0 while no courseware has been shown, 2 when expanded and 1 when
     * collapsed; showLiveNotice and the expand button both read it.
     */
    private int expandState;
    /**
     * Set by scrollListener when the user has scrolled up from the newest message, so that
     * incoming messages do not pull the list back to the bottom.
     */
    private boolean autoScrollPaused;
    /**
     * Decides what the close button and the back key do: finish the screen when true, otherwise
     * ask or move the task to the background.
     */
    private boolean liveFinished;
    /**
     * Keys made of name plus uuid for users already announced, so that updateChatMessage adds each
     * join entry only once.
     */
    private ArrayList<String> joinedUsers = new ArrayList<>();
    private SmoothScrollLayoutManager smoothLayoutManager;
    /**
     * Filled by showViewers; sendChatMessage refuses any text that contains one of these words.
     */
    private ArrayList<String> bannedWords;
    /**
     * Only used when the intent carries no live_info; loadPlanInfo resolves it into a LiveMode
     * that arrives through showLiveInfo.
     */
    private String roomId;
    private CountDownTimer countDownTimer;
    private DialogPlus weChatDialog;
    /**
     * Time of the last praise sent to the server, used to send at most one praise request every
     * two seconds.
     */
    private long lastPraiseTime;
    /**
     * Time of the last WeChat dialog report, used to limit reports to one every three minutes.
     */
    private long lastInviteTime;
    /**
     * Static so that other code can read the current mentor's picture through the getter; it is
     * rewritten on every setupLiveRoom.
     */
    private static String mentorPictureUrl = "";

    public static String getMentorPictureUrl() {
        return mentorPictureUrl;
    }

    @Override
    public LiveRoomPresenter initPresent() {
        return new LiveRoomPresenter();
    }

    /**
     * Static nested handler holding the activity through a WeakReference, so that delayed messages
     * left in the queue do not keep a destroyed activity reachable.
     */
    private static class TimerHandler extends Handler {
        private WeakReference<LiveRoomActivity> activityRef;

        private TimerHandler(LiveRoomActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LiveRoomActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    // Message 1 runs once a minute; when the count reaches zero, a recorded room
                    // is marked finished and its player paused, and the label and all pending
                    // messages are cleared.
                    if (activity.remainingMinutes <= 0) {
                        if (activity.liveMode.isRecord()) {
                            activity.liveFinished = true;
                            activity.mBinding.livingStatus.setText("已結束");
                            activity.mBinding.livingStateIcon.setVisibility(View.GONE);
                            activity.playerManager.pause();
                        }
                        activity.mBinding.livingEndTime.setVisibility(View.GONE);
                        removeMessages(1);
                        removeCallbacksAndMessages(null);
                        break;
                    }
                    activity.mBinding.livingEndTime.setVisibility(View.VISIBLE);
                    // The post-decrement shows the current value and then lowers it; starting at
                    // 10, the label reads 10, 9 and so on, one step per minute, until the value is
                    // 0 and the branch above stops the loop.
                    activity.mBinding.livingEndTime.setText(String.format(Locale.CHINESE, "%d分钟后结束", activity.remainingMinutes--));
                    // Re-posts itself one minute (60000 ms) later to keep the countdown going.
                    sendEmptyMessageDelayed(1, 60 * 1000);
                    break;
                case 2:
                    LogUtils.logInfo(activity.logTag(), "================get status=======================================");
                    // Message 2 asks the presenter for the user's kick and mute state;
                    // showUserState posts message 2 again after three seconds, which makes this a
                    // polling loop.
                    activity.mPresenter.loadUserState(activity.liveMode.getId());
                    break;
                default:
                    break;
            }
        }
    }

    private DialogPlus shareDialog;
    private TimerHandler timerHandler;
    /**
     * Minutes left in the end countdown; setupLiveRoom may lower it when fewer than ten minutes
     * remain.
     */
    private int remainingMinutes = 10;
    private Disposable timerSubscription;
    private Disposable saveSubscription;

    private PlayerManager playerManager;

    /**
     * Poster image address cached after the first load, so that a second poster request skips the
     * server call.
     */
    private String posterUrl;

    @Override
    public LiveRoomBinding getLayoutBinding() {
        return LiveRoomBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initIntent(Intent intent) {
        // A LiveMode in the intent lets setup start at once; otherwise the room id is kept for
        // setupLiveRoom to resolve.
        liveMode = intent.getParcelableExtra("live_info");
        if (liveMode == null) {
            roomId = intent.getStringExtra("room_id");
        }
    }

    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        immersionBar.init();
    }


    @Override
    public void initView() {
        // Registers this screen with LiveRoomNavigator through a weak reference, so that the
        // navigator can reach it without keeping it alive.
        LiveRoomNavigator.setLiveRoomRef(new WeakReference<>(this));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.livingTeacherIcon.getLayoutParams();
        // Pushes the mentor icon below the status bar: 10 dp plus the status bar height, because
        // the immersion bar draws content under it.
        layoutParams.topMargin = DisplayUtils.dpToPx(App.getContext(), 10.0f) + DisplayUtils.getStatusBarHeight(this);
        mBinding.livingTeacherIcon.setLayoutParams(layoutParams);
        // Warns once on entry when the network is not Wi-Fi, since streaming uses mobile data.
        if (AppUtil.getNetworkType() != ConnectivityManager.TYPE_WIFI) {
            ToastUtils.show("非wifi环境请注意流量使用");
        }
        setupLiveRoom();
    }

    private void setupLiveRoom() {
        // Without a LiveMode, setup waits: loadPlanInfo answers through showLiveInfo, which calls
        // this method again with the room filled in.
        if (liveMode == null) {
            mPresenter.loadPlanInfo(roomId);
            return;
        }
        // A fresh handler for each room; leaveLiveRoom has already cleared the messages of the
        // previous one.
        timerHandler = new TimerHandler(this);
        // Resets the end state and restores the input controls that onLiveError may have hidden
        // for an earlier room.
        remainingMinutes = 10;
        App.liveEnded = false;
        liveFinished = false;
        mBinding.livingEndLivingHint.setVisibility(View.GONE);
        mBinding.sendMessagePraiseIcon.setVisibility(View.VISIBLE);
        mBinding.livingAddWeChatBtn.setVisibility(View.VISIBLE);
        mBinding.sendMessageEditText.setVisibility(View.VISIBLE);
        mentorPictureUrl = liveMode.getMentorPictureUrl();
        // A room that is not live yet shows a start countdown, or the start date, in the end-time
        // label.
        if (!liveMode.getIsLive()) {
            mBinding.livingEndTime.setVisibility(View.VISIBLE);
            mBinding.livingEndTime.setBackgroundColor(getResources().getColor(R.color.live_room_float_button_color));
            mBinding.livingStatus.setText("未开播");
            startCountdown();
        }
        if (liveMode.getIsAttention()) {
            mBinding.livingTeacherFollowBtn.setText("已关注".concat(" "));
            mBinding.livingTeacherFollowBtn.setSelected(true);
        }
        if (liveMode.getInitLikeCount() <= 0) {
            // A like count of zero or less is replaced by a random value from 0 to 1999 before it
            // is displayed.
            liveMode.setInitLikeCount((int) (Math.random() * (2000)));
        }
        mBinding.sendMessagePraiseNumber.setText(String.format(Locale.CHINESE, "%d", liveMode.getInitLikeCount()));
        mBinding.livingPraiseNumber.setText(String.format(Locale.CHINESE, "%d个赞", liveMode.getInitLikeCount()));
        setupKeyboardObserver();
        mBinding.livingShare.setVisibility(liveMode.isRecord() ? View.INVISIBLE : View.VISIBLE);
        // Only a recorded room that is marked live plays through the local player; every other
        // case asks for an RTC token, and showTrackInfo then joins the channel.
        if (liveMode.isRecord() && liveMode.getIsLive()) {
            mBinding.livingStateIcon.setVisibility(View.VISIBLE);
            mBinding.livingStatus.setText("直播中");
            mBinding.livingStatus.setPadding(DisplayUtils.dpToPx(App.getContext(), 2.0f), 0, 0, 0);
            playRecord();
        } else {
            mPresenter.loadRoomToken(liveMode.getRoomName());
        }
        mPresenter.loadRoomFilters();
        mBinding.livingTeacherFollowBtn.setOnClickListener(v -> {
            // Visitors are sent to the login screen instead of following.
            if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                LiveRoomNavigator.openLogin(this);
                return;
            }
            // The button's selected state stands for "followed", so a tap toggles by calling
            // unattend or attend; setMicState updates that state afterwards.
            if (mBinding.livingTeacherFollowBtn.isSelected()) {
                mPresenter.unattendMentor(liveMode.getMentorUuid());
            } else {
                mPresenter.attendMentor(liveMode.getMentorUuid());
            }
        });
        ArrayList<String> courseware = liveMode.getCourseware();
        // Rooms that already have courseware start with the panel expanded (state 2).
        if (courseware != null && !courseware.isEmpty()) {
            mBinding.playerWrapper.setVisibility(View.VISIBLE);
            mBinding.courseWarePlayer.setVisibility(View.VISIBLE);
            expandState = 2;
            setupCourseWare(courseware);
        }
        smoothLayoutManager = new SmoothScrollLayoutManager(App.getContext());
        smoothLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.chatList.setLayoutManager(smoothLayoutManager);
        messageAdapter = new LivingMessageRecycleViewAdapter(new ArrayList<>());
        mBinding.chatList.setAdapter(messageAdapter);
        // Chat items of view type 4 open the WeChat dialog from their buy button only, while items
        // of type 7 open it on any tap.
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter.getItemViewType(position) == 4 && view.getId() == R.id.living_course_buy_now) {
                showWeChatDialog();
            }
        });
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItemViewType(position) == 7) {
                showWeChatDialog();
            }
        });
        // Loads past messages, which showChatMessages puts at the top, and then opens the live
        // chat connection for this room id.
        mPresenter.loadChatHistory(String.format(Locale.CHINESE, "%d", liveMode.getId()), liveMode.isRecord());
        mBinding.chatList.addOnScrollListener(scrollListener);
        GlideUtils.loadDrawable(R.drawable.is_living, mBinding.livingStateIcon);
        mPresenter.connectChatRoom(String.valueOf(liveMode.getId()));
        GlideUtils.loadImage(liveMode.getMentorPictureUrl(), mBinding.livingTeacherIcon);
        GlideUtils.loadImage(liveMode.getMentorPictureUrl(), mBinding.teacherInfoHeader);
        mBinding.livingTeacherName.setText(liveMode.getMentorName());
        mBinding.teacherInfoName.setText(liveMode.getMentorName());
        // The gift button opens the WeChat dialog and refreshes the online count and the follower
        // count from the LiveMode.
        mBinding.courseGift.setOnClickListener(v -> {
            showWeChatDialog();
            mBinding.livingTeacherWatchNumber.setText(String.format(Locale.CHINESE, "%d在线", liveMode.getInitCount()));
            mBinding.livingTeacherFocusNumber.setText(String.format(Locale.CHINESE, "关注数%d", liveMode.getAttentionCount()));
        });

        // the end countdown runs during the last ten minutes of the live
        long endTwith = liveMode.getEndTime() - System.currentTimeMillis();
        // Ten minutes in milliseconds (600000). If the room ends in 25 minutes, message 1 is
        // posted after 15 minutes and counts down from 10.
        long requestTime = 60 * 10 * 1000;
        if (endTwith > requestTime) {
            timerHandler.sendEmptyMessageDelayed(1, endTwith - requestTime);
        } else if (endTwith < requestTime && endTwith > 0) {
            // Inside the last ten minutes, the count starts from the rounded minutes left, for
            // example 7.4 minutes gives 7, and message 1 runs at once.
            remainingMinutes = Math.round(endTwith / 1000.0f / 60.0f);
            LogUtils.logInfo(logTag(), "endLastTime" + remainingMinutes);
            timerHandler.sendEmptyMessage(1);
        }

        mBinding.livingClose.setOnClickListener(this);
        mBinding.teacherInfoBg.setOnClickListener(this);
        mBinding.teacherInfoHeader.setOnClickListener(this);
        mBinding.teacherInfoName.setOnClickListener(this);
        mBinding.livingAddWeChatBtn.setOnClickListener(this);
        mBinding.livingAddWeChatHint.setOnClickListener(this);
        mBinding.livingShare.setOnClickListener(this);
        mBinding.expandOrClosePlayer.setOnClickListener(this);
        mBinding.sendMessageSendBtn.setOnClickListener(this);
        mBinding.sendMessagePraiseIcon.setOnClickListener(this);
        // Starts the user-state poll right away.
        timerHandler.sendEmptyMessage(2);
    }

    /**
     * Sets the follow button's selected state and label; the click listener in setupLiveRoom reads
     * that selected state to choose between attend and unattend.
     */
    @Override
    public void setMicState(boolean micOn) {
        mBinding.livingTeacherFollowBtn.setSelected(micOn);
        if (micOn) {
            mBinding.livingTeacherFollowBtn.setText("已关注");
        } else {
            mBinding.livingTeacherFollowBtn.setText(R.string.focus_teacher);
        }
    }

    /**
     * True disables the input and shows the muted hint, false enables it again; the change is
     * posted to the UI thread.
     */
    @Override
    public void setCameraState(boolean cameraOn) {
        runOnUiThread(() -> {
            if (cameraOn) {
                mBinding.sendMessageEditText.setHint("您已被禁言~");
                mBinding.sendMessageEditText.setEnabled(false);
            } else {
                mBinding.sendMessageEditText.setHint("发送消息~");
                mBinding.sendMessageEditText.setEnabled(true);
            }
        });
    }

    /**
     * Reuses the player when one exists, otherwise creates it, then plays the recording from the
     * offset that equals the time since the scheduled start, so it looks live; a start 5 minutes
     * ago seeks to 300000 ms.
     */
    public void playRecord() {
        if (playerManager != null) {
            playerManager.pause();
            playerManager.clearPlaylist();
        } else {
            playerManager = new PlayerManager();
        }
        playerManager.addToPlaylist(0, liveMode.getRecordPlayUrl());
        playerManager.playAt(0);
        long positionMs = System.currentTimeMillis() - liveMode.getStartTime();
        LogUtils.logInfo(logTag(), positionMs + "positionMs");
        playerManager.seekToPosition(positionMs);
    }

    /**
     * Receives the generated poster address: caches it for reuse, closes the share dialog and
     * shows the poster through startPosterTimer.
     */
    @Override
    public void showToast(String url) {
        this.posterUrl = url;
        shareDialog.dismiss();
        startPosterTimer();
    }

    /**
     * The ImageSaver timer callback shows the poster dialog and then disposes its own
     * subscription, so the dialog appears once; the save subscription is kept so that onDestroy
     * can dispose it.
     */
    private void startPosterTimer() {
        timerSubscription = ImageSaver.getInstance().startTimer(aLong ->
                {
                    DialogFactory.showPosterDialog(LiveRoomActivity.this, posterUrl,
                            v -> {
                                saveSubscription = ImageSaver.getInstance().saveImage(posterUrl);
                                return false;
                            });
                    if (timerSubscription != null && !timerSubscription.isDisposed()) {
                        timerSubscription.dispose();
                    }
                }
        );
    }


    /**
     * Stores the received list as the banned words that sendChatMessage checks.
     */
    @Override
    public void showViewers(ArrayList<String> viewers) {
        bannedWords = viewers;
    }

    /**
     * Adds one courseware image announced during the live: ignored while the panel is collapsed;
     * the first image creates the adapter; later images are appended only if not present yet, and
     * the "current/total" indicator is refreshed.
     */
    @Override
    public void showLiveNotice(String courseWare) {
        runOnUiThread(() -> {
            if (expandState == 1) {
                return;
            }
            mBinding.playerWrapper.setVisibility(View.VISIBLE);
            mBinding.courseWarePlayer.setVisibility(View.VISIBLE);
            expandState = 2;
            if (courseWareAdapter == null) {
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add(courseWare);
                setupCourseWare(dataList);
            } else if (!courseWareAdapter.getData().contains(courseWare)) {
                courseWareAdapter.addData(courseWare);
                mBinding.courseWaveIndicator.setText(String.format(Locale.CHINESE, "%d/%d", mBinding.courseWarePlayer.getCurrentItem() + 1, courseWareAdapter.getData().size()));
            }
        });
    }

    /**
     * Reattaches the edit text to the keyboard observer and clears it.
     */
    public void resetInput() {
        if (keyboardObserver != null) {
            keyboardObserver.attachEditText(mBinding.sendMessageEditText);
        }
        mBinding.sendMessageEditText.setText("");
    }

    /**
     * Blank or whitespace-only text just clears the input; text that contains a banned word shows
     * a toast and keeps the text so it can be edited. Otherwise it is sent, and the input is
     * cleared when the message comes back through appendChatMessage.
     */
    private void sendChatMessage() {
        if(mBinding.sendMessageEditText.getText() == null) {
            resetInput();
            return;
        }
        String content = mBinding.sendMessageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            resetInput();
            return;
        }
        if (bannedWords != null) {
            for (String word : bannedWords) {
                if (content.contains(word)) {
                    ToastUtils.show("消息中包含".concat(word).concat("违规词汇"));
                    return;
                }
            }
        }
        mPresenter.sendMessage(content, String.valueOf(liveMode.getId()));
    }

    @Override
    public void appendChatMessage(ChatMessageBody message) {
        runOnUiThread(() -> {
            // Messages of type 7 carry no sender details of their own, so they are shown with the
            // mentor's name and picture.
            if (message.getItemType() == 7) {
                message.setName(liveMode.getMentorName());
                message.setIcon(liveMode.getMentorPictureUrl());
            }
            messageAdapter.addData(message);
            // Follows the newest message unless the user has scrolled up.
            if (!autoScrollPaused) {
                mBinding.chatList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
            // Only the user's own message coming back clears the input; others leave the text being typed.
            if (TextUtils.equals(message.getUuid(), MmkvStore.getInstance().getString("uuid"))) {
                resetInput();
            }

        });

    }

    /**
     * Tears down the channel, the timers and the websocket before setupLiveRoom reuses this
     * activity for another room. The player is paused and emptied but kept for playRecord to reuse.
     */
    private void leaveLiveRoom() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            rtcEngine.removeHandler(rtcEventHandler);
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (playerManager != null) {
            playerManager.pause();
            playerManager.clearPlaylist();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        posterUrl = null;
        weChatDialog = null;
        mBinding.playerWrapper.setVisibility(View.GONE);
        WebSocketClient.getInstance().disconnect();
    }

    /**
     * These view callbacks hand the data to LiveRoomViewUtils, which applies it to this screen.
     */
    @Override
    public void showLiveStatus(LiveMode liveMode) {
        LiveRoomViewUtils.applyLiveStatus(this, liveMode);
    }

    @Override
    public void showLiveCourses(ArrayList<CourseContentList> courses, boolean isLive) {
        LiveRoomViewUtils.applyCourseList(this, courses, isLive);
    }

    @Override
    public void showLiveRooms(ArrayList<LiveMode> liveRooms) {
        LiveRoomViewUtils.applyRecommendedLives(this, liveRooms);
    }

    @Override
    public void setFollowState(boolean followed, int attentionCount) {
        LiveRoomViewUtils.applyFollowState(this, followed, attentionCount);
    }

    @Override
    public void showRecommendedLives(ArrayList<LiveMode> liveRooms) {
        LiveRoomViewUtils.applyLiveRooms(this, liveRooms);
    }

    /**
     * Answer to loadPlanInfo: a non-null room runs the full setup, while null leaves the screen
     * without a room.
     */
    @Override
    public void showLiveInfo(LiveMode liveMode) {
        this.liveMode = liveMode;
        if (liveMode != null) {
            setupLiveRoom();
        }
    }

    /**
     * Adds one join entry: a missing name or uuid becomes "" so that the key concatenation works;
     * repeats of the same name plus uuid are dropped; the watch count shows the base count plus
     * count.
     */
    @Override
    public void updateChatMessage(ChatMessageBody message, int count) {
        runOnUiThread(() -> {
            if(TextUtils.isEmpty(message.getName())) {
                message.setName("");
            }
            if (TextUtils.isEmpty(message.getUuid())) {
                message.setUuid("");
            }
            if (joinedUsers.contains(message.getName().concat(message.getUuid()))) {
                return;
            }
            mBinding.livingTeacherWatchNumber.setText(String.format(Locale.CHINESE, "%d人观看", liveMode.getInitCount() + count));
            messageAdapter.addData(message);
            joinedUsers.add(message.getName().concat(message.getUuid()));
            // The list scrolls to the newest entry only while auto-scroll is not paused.
            boolean scrollAble = smoothLayoutManager.findLastCompletelyVisibleItemPosition() <= messageAdapter.getItemCount();
            LogUtils.logInfo("tester", "isVisible" + scrollAble);
            if (!autoScrollPaused && scrollAble) {
                mBinding.chatList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
        });

    }

    /**
     * History goes in at index 0, so live messages already added stay below it; null, empty or an
     * adapter that is not ready yet are ignored.
     */
    @Override
    public void showChatMessages(ArrayList<ChatMessageBody> messages) {
        if (messageAdapter != null && messages != null && !messages.isEmpty()) {
            messageAdapter.addData(0, messages);
        }
    }

    /**
     * Decides whether auto-scroll is on, only when scrolling stops and the keyboard is hidden:
     * with 20 messages and item 15 the last fully visible one, it shows the new-message tip and
     * pauses; at the bottom it hides the tip and resumes.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager && !keyboardObserver.isKeyboardShown() && state == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                if (messageAdapter.getItemCount() - 1 > lastVisiblePosition) {
                    mBinding.livingReceiveMessageTips.setVisibility(View.VISIBLE);
                    autoScrollPaused = true;
                } else {
                    mBinding.livingReceiveMessageTips.setVisibility(View.GONE);
                    autoScrollPaused = false;
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Builds the courseware pager: tapping an image opens it large, and the page transformer
     * rewrites the "current/total" indicator as pages move; the total comes from the list passed
     * in here.
     */
    private void setupCourseWare(List<String> urls) {
        courseWareAdapter = new LivingCourseWareViewPagerAdapter(urls);
        courseWareAdapter.setOnItemClickListener((adapter, view, position) -> DialogFactory.showBigImageDialog(this, (String) adapter.getItem(position)));
        mBinding.courseWarePlayer.setPageTransformer((page, position) -> mBinding.courseWaveIndicator.setText(String.format(Locale.CHINESE, "%d/%d", mBinding.courseWarePlayer.getCurrentItem() + 1, urls.size())));
        mBinding.courseWarePlayer.setAdapter(courseWareAdapter);
        mBinding.courseWaveIndicator.setText(String.format(Locale.CHINESE, "%d/%d", mBinding.courseWarePlayer.getCurrentItem() + 1, urls.size()));

    }

    /**
     * The observer is created once and reused across rooms; each call adds keyboardListener, which
     * onDestroy removes.
     */
    private void setupKeyboardObserver() {
        if (keyboardObserver == null) {
            keyboardObserver = new KeyboardHeightObserver(mBinding.contentRoot);
        }
        keyboardObserver.addListener(keyboardListener);
    }

    /**
     * While the keyboard is up, the input is pinned above it at the keyboard height, the send
     * button shows and the praise and WeChat controls hide; when it hides, the 15 dp bottom margin
     * and those controls come back.
     */
    private KeyboardHeightObserver.KeyboardListener keyboardListener = new KeyboardHeightObserver.KeyboardListener() {
        @Override
        public void onKeyboardShown(int height) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.sendMessageEditText.getLayoutParams();
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomMargin = height;
            mBinding.sendMessageEditText.setLayoutParams(layoutParams);
            mBinding.sendMessageSendBtn.setVisibility(View.VISIBLE);
            mBinding.livingAddWeChatBtn.setVisibility(View.INVISIBLE);
            mBinding.livingAddWeChatHint.setVisibility(View.INVISIBLE);
            mBinding.sendMessagePraiseIcon.setVisibility(View.INVISIBLE);
            mBinding.sendMessagePraise.setEnabled(false);
            mBinding.sendMessagePraiseNumber.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onKeyboardHidden() {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.sendMessageEditText.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtils.dpToPx(App.getContext(), 15.0f);
            mBinding.sendMessageEditText.setLayoutParams(layoutParams);
            mBinding.sendMessageSendBtn.setVisibility(View.GONE);
            mBinding.livingAddWeChatBtn.setVisibility(View.VISIBLE);
            mBinding.livingAddWeChatHint.setVisibility(View.VISIBLE);
            mBinding.sendMessagePraiseIcon.setVisibility(View.VISIBLE);
            mBinding.sendMessagePraise.setEnabled(true);
            mBinding.sendMessagePraiseNumber.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Maps the remote audio state to the status label: 0 and 4 show "left", 1 and 2 show "live",
     * and other states leave the label as it is. The update is posted to the UI thread because
     * engine callbacks do not run on it.
     */
    private IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            runOnUiThread(() -> {
                switch (state) {
                    case 0:
                    case 4:
                        mBinding.livingStatus.setText("已离开");
                        mBinding.livingStatus.setPadding(0, 0, DisplayUtils.dpToPx(App.getContext(), 16.0f), 0);
                        mBinding.livingStateIcon.setVisibility(View.GONE);
                        break;
                    case 2:
                    case 1:
                        mBinding.livingStatus.setText("直播中");
                        mBinding.livingStatus.setPadding(DisplayUtils.dpToPx(App.getContext(), 2.0f), 0, 0, 0);
                        mBinding.livingStateIcon.setVisibility(View.VISIBLE);
                        break;
                }
            });
        }

    };

    /**
     * One handler serves all the bottom-bar and header buttons registered in setupLiveRoom;
     * visitors who tap share are sent to login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.living_share:
                if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                    LiveRoomNavigator.openLogin(this);
                    return;
                }
                showShareDialog();
                break;
            case R.id.living_room_add_we_chat_btn:
            case R.id.living_room_add_we_chat_hint:
            case R.id.live_room_teacher_info_header:
            case R.id.live_room_teacher_info_name:
            case R.id.live_room_teacher_info_bg:
                showWeChatDialog();
                break;
            // The server call is limited to one per 2 seconds. sendMessagePraise.addPraise() still runs on
            // every tap.
            case R.id.send_message_praise_icon:
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastPraiseTime > 2000) {
                    mPresenter.sendPraise(String.valueOf(liveMode.getId()));
                    lastPraiseTime = currentTime;
                }
                mBinding.sendMessagePraise.addPraise();
                break;
            case R.id.send_message_send_btn:
                sendChatMessage();
                break;
            // Toggles the courseware panel between expanded (2) and collapsed (1); with no
            // courseware (0), nothing happens.
            case R.id.live_room_expand_or_close_player:
                if (expandState == 2) {
                    mBinding.expandOrClosePlayer.setText("展开");
                    mBinding.expandOrClosePlayer.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_grey, 0);
                    mBinding.courseWarePlayer.setVisibility(View.GONE);
                    mBinding.courseWaveIndicator.setVisibility(View.GONE);
                    mBinding.playerWrapper.setBackgroundColor(0);
                    expandState = 1;
                } else if (expandState == 1) {
                    // The pager is shown again only when it has an adapter, so an empty pager is
                    // not revealed.
                    if (mBinding.courseWarePlayer.getAdapter() != null) {
                        mBinding.courseWarePlayer.setVisibility(View.VISIBLE);
                    }
                    mBinding.expandOrClosePlayer.setText("收起");
                    mBinding.courseWaveIndicator.setVisibility(View.VISIBLE);
                    mBinding.expandOrClosePlayer.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_tunck_up, 0);
                    mBinding.playerWrapper.setBackgroundColor(getResources().getColor(R.color.preview_bg));
                    expandState = 2;
                }
                break;
            case R.id.living_close:
                // A finished room closes at once; a running one asks first through the close
                // dialog.
                if (liveFinished) {
                    LiveRoomNavigator.finishLiveRoom();
                } else {
                    showCloseDialog();
                }
                break;
        }
    }

    /**
     * Bottom dialog with three choices: keep the room running in the background, close the live
     * room, or cancel.
     */
    private void showCloseDialog() {
        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder.setContentHolder(new ViewHolder(R.layout.living_close_view));
        builder.setGravity(Gravity.BOTTOM);
        DialogPlus popup = builder.create();
        TextView backToLast = (TextView) popup.findViewById(R.id.living_close_back_to_last);
        TextView leave = (TextView) popup.findViewById(R.id.living_close_exit);
        TextView cancel = (TextView) popup.findViewById(R.id.living_close_cancel);
        backToLast.setOnClickListener(v -> {
            moveTaskToBack(true);
            popup.dismiss();
        });
        leave.setOnClickListener(v -> {
            LiveRoomNavigator.finishLiveRoom();
            popup.dismiss();
        });
        cancel.setOnClickListener(v -> popup.dismiss());
        popup.show();
    }

    /**
     * Marks the room as ended, sets the app-wide flag and hides the praise, WeChat and input
     * controls, so that close and back now finish the screen.
     */
    @Override
    public void onLiveError() {
        runOnUiThread(() -> {
            liveFinished = true;
            App.liveEnded = true;
            mBinding.livingStatus.setText("已结束");
            mBinding.livingStatus.setPadding(0, 0, DisplayUtils.dpToPx(App.getContext(), 16.0f), 0);
            mBinding.livingStateIcon.setVisibility(View.GONE);
            mBinding.livingEndLivingHint.setVisibility(View.VISIBLE);
            mBinding.sendMessagePraiseIcon.setVisibility(View.INVISIBLE);
            mBinding.livingAddWeChatBtn.setVisibility(View.INVISIBLE);
            mBinding.sendMessageEditText.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Adds one like to the animation and both counters, then stores the new count in the LiveMode;
     * 120 becomes 121.
     */
    @Override
    public void onLiveConnected() {
        runOnUiThread(() -> {
            mBinding.sendMessagePraise.addPraise();
            mBinding.livingPraiseNumber.setText(String.format(Locale.CHINESE, "%d个赞", liveMode.getInitLikeCount() + 1));
            mBinding.sendMessagePraiseNumber.setText(String.format(Locale.CHINESE, "%d", liveMode.getInitLikeCount() + 1));
            liveMode.setInitLikeCount(liveMode.getInitLikeCount() + 1);
        });
    }

    /**
     * Creates the engine from the track's app id; if that fails, the screen closes. Otherwise it
     * joins the room's channel with the token and uid 0, which lets the engine assign an id.
     */
    @Override
    public void showTrackInfo(LiveTrackInfo liveTrackInfo) {
        rtcEngine = mPresenter.createRtcEngine(liveTrackInfo.getAppId(), rtcEventHandler);
        if (rtcEngine == null) {
            ToastUtils.show("初始化失败");
            finish();
            return;
        }
        rtcEngine.joinChannel(liveTrackInfo.getToken(), liveMode.getRoomName(), "Extra Optional Data", 0);
    }

    /**
     * Being kicked closes the room and ends the poll, because the return comes before the re-post.
     * Otherwise a personal mute wins over a mute of everyone, and the poll is posted again after
     * 3000 ms.
     */
    @Override
    public void showUserState(LiveUserStateMode userStateMode) {
        if (userStateMode.isKick()) {
            ToastUtils.show("您已被踢出直播间");
            LiveRoomNavigator.finishLiveRoom();
            return;
        } else {
            if (userStateMode.isForbidden()) {
                mBinding.sendMessageEditText.setHint("您已被禁言~");
                mBinding.sendMessageEditText.setEnabled(false);
            } else if (userStateMode.isAllForbidden()) {
                mBinding.sendMessageEditText.setHint("全体禁言中~");
                mBinding.sendMessageEditText.setEnabled(false);
            } else {
                mBinding.sendMessageEditText.setHint("发送消息~");
                mBinding.sendMessageEditText.setEnabled(true);
            }
        }
        timerHandler.sendEmptyMessageDelayed(2, 3000);
        LogUtils.logInfo(logTag(),"================sendEmptyMessageDelayed============================3*60 * 1000===========");
    }

    /**
     * Called when the room cannot be found: shows a toast and closes the live room.
     */
    @Override
    public void showLiveEnded() {
        ToastUtils.show("该直播间不存在");
        LiveRoomNavigator.finishLiveRoom();
    }

    /**
     * Only a toast is shown; the screen stays open.
     */
    @Override
    public void showEmptyState() {
        runOnUiThread(() -> {
            ToastUtils.show("加入失败,请稍后再试");
        });
    }

    /**
     * A missing mentor name becomes "" so that the share title concatenation works. The poster
     * option reuses a cached address, otherwise it asks loadPoster, whose result comes back
     * through showToast.
     */
    private void showShareDialog() {
        if (liveMode == null) {
            return;
        }
        if (TextUtils.isEmpty(liveMode.getMentorName())) {
            liveMode.setMentorName("");
        }
        shareDialog = DialogFactory.showShareDialog(this, v -> {
            switch (v.getId()) {
                case R.id.dialog_share_to_we_chat_friends:
                    ShareUtils.shareToWechatFriends(liveMode.getMentorName().concat("的直播间"),
                            liveMode.getTitle(),
                            liveMode.getCoverUrl(),
                            liveMode.getShareUrl());
                    break;
                case R.id.dialog_share_to_we_chat_moments:
                    ShareUtils.shareToWechatMoments(liveMode.getMentorName().concat("的直播间"),
                            liveMode.getTitle(),
                            liveMode.getCoverUrl(),
                            liveMode.getShareUrl());
                    break;
                case R.id.dialog_share_poster:
                    if (!TextUtils.isEmpty(posterUrl)) {
                        shareDialog.dismiss();
                        startPosterTimer();
                        return;
                    }
                    try {
                        mPresenter.loadPoster(liveMode.getId(), liveMode.getShareUrl());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        });
    }

    /**
     * The dialog is built once per room and shown again after that. The number is picked at random
     * from the room's list the first time, then stored in MMKV under the live id and the user's
     * uuid, so the same user always sees the same number for that room. Without a list, no dialog
     * is made.
     */
    private void showWeChatDialog() {
        if (weChatDialog != null) {
            weChatDialog.show();
            return;
        }
        String uuid = MmkvStore.getInstance().getString("uuid");
        String weChat_key = String.format(Locale.CHINESE, "%d_%s", liveMode.getId(), uuid);
        String weChatNumber = MmkvStore.getInstance().getString(weChat_key);
        if (liveMode.getWxList() != null && liveMode.getWxList().size() > 0) {
            if (StringUtils.isEmpty(weChatNumber)) {
                weChatNumber = liveMode.getWxList().get(new Random().nextInt(liveMode.getWxList().size()));
                MmkvStore.getInstance().putString(weChat_key, weChatNumber);
            }
            weChatDialog = DialogFactory.showWeChatNumberDialog(this, weChatNumber, liveMode.getMentorPictureUrl(), liveMode.getMentorName(), "event_12");

            long currentTimeMillis = System.currentTimeMillis();
            // The show is reported at most once every three minutes (180000 ms).
            if (currentTimeMillis - lastInviteTime > 3 * 60 * 1000) {
                mPresenter.reportWeChatShown(String.valueOf(liveMode.getId()));
                lastInviteTime = currentTimeMillis;
            }
        }
    }

    /**
     * A start time today gets a one-second countdown from now to the start; any other day shows a
     * fixed text made from the first two space-separated parts of the formatted month, day and
     * time.
     */
    private void startCountdown() {
        long startTime = liveMode.getStartTime();
        long currentTime = System.currentTimeMillis();
        if (TimeUtils.isToday(startTime)) {
            countDownTimer = new CountDownTimer(startTime - currentTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rewrites the label each second with the time left until the start.
                    mBinding.livingEndTime.setText(String.format("距离开播还有%s", TimeUtils.formatMillis(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    // The start time is reached: the countdown label goes.
                    mBinding.livingEndTime.setVisibility(View.GONE);
                }
            }.start();
        } else {
            String[] startTimeDatas = TimeUtils.formatMonthDayTime(startTime).split(" ");
            mBinding.livingEndTime.setText("- ".concat("将于").concat(startTimeDatas[0]).concat(" -").concat(startTimeDatas[1]).concat("开播"));
        }
    }

    /**
     * Full teardown: like leaveLiveRoom, but it also releases the player, disposes the poster
     * subscriptions and removes the keyboard and scroll listeners before the base class finishes.
     */
    @Override
    public void onDestroy() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            rtcEngine.removeHandler(rtcEventHandler);
        }
        if (keyboardObserver != null) {
            keyboardObserver.removeListener(keyboardListener);
        }
        mBinding.chatList.removeOnScrollListener(scrollListener);
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
            timerHandler.removeMessages(2);
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        if (saveSubscription != null && !saveSubscription.isDisposed()) {
            saveSubscription.dispose();
            saveSubscription = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        WebSocketClient.getInstance().disconnect();
        super.onDestroy();
    }

    /**
     * The first back press, not repeats, is consumed: a finished room closes, while a running one
     * moves the task to the background so playback can continue.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (liveFinished) {
                finish();
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new LiveMode replaces the current room in place; an intent with only extras is treated as
     * a room id and goes through loadPlanInfo and showLiveInfo. Both paths call leaveLiveRoom
     * before the new setup.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LiveMode newLiveInfo = intent.getParcelableExtra("live_info");
        if (newLiveInfo != null) {
            leaveLiveRoom();
            liveMode = newLiveInfo;
            setupLiveRoom();
        }

        if (newLiveInfo == null && intent.getExtras() != null) {
             roomId = intent.getStringExtra("room_id");
             leaveLiveRoom();
             mPresenter.loadPlanInfo(roomId);
        }
    }
}
