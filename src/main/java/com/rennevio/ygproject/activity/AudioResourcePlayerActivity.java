/*
 * Plays an audio course and shows its details. The activity asks the presenter for a course
 * detail, and the presenter calls back into the ResourceView methods such as showResourceData,
 * which fill the header, mentor card, recommendations and comment bar. Playback runs in
 * AudioService, which the activity both starts with the catalogue list and binds to. While the
 * binding is connected, audioService is the shared handle that the buttons, the seek bar and the
 * presenter replies read. The service reports play state, duration, progress, buffering and item
 * changes through playbackListener, and each item change re-reads the current Catalogues entry
 * into the page. Like and collect requests carry the playlist index they were made for, so their
 * replies update that entry.
 */
package com.rennevio.ygproject.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import app.mvp.view.ResourceView;
import app.mvp.view.ResourceViewUtils;
import app.presenter.CourseDetailPresenter;
import app.ui.binding.AudioResourcePlayerBinding;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.util.ImageSaver;
import app.util.LiveRoomNavigator;
import app.util.LogUtils;
import app.util.MmkvStore;
import app.util.ResourceNavigator;
import app.util.ShareUtils;
import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.DetailResourceCommentRecycleViewAdapter;
import com.rennevio.ygproject.adapter.DetailsGuessYouLikeRecycleViewAdapter;
import com.rennevio.ygproject.adapter.MediaResourcePlayerListRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.CourseLearnHistoryMode;
import com.rennevio.ygproject.mode.InfoContent;
import com.rennevio.ygproject.mode.ResourceDetailsComments;
import com.rennevio.ygproject.mode.resource.Catalogues;
import com.rennevio.ygproject.mode.resource.ResourceDataMode;
import com.rennevio.ygproject.service.AudioService;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.ResourceDetailsSendCommentLayout;
import com.rennevio.ygproject.view.TitleRecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Acts as the ResourceView that the presenter reports to and as the click listener for the player
 * buttons; mBinding and mPresenter come from the view binding and presenter that getLayoutBinding
 * and initPresent supply.
 */
public class AudioResourcePlayerActivity extends BaseActivity<CourseDetailPresenter, AudioResourcePlayerBinding> implements ResourceView, View.OnClickListener {

    /**
     * Course detail id from the launching intent, -1 when the extra is absent; it is sent to the
     * presenter, passed on to CommonResourceActivity and handed to AudioService with the playlist.
     */
    public int detailsId;
    /**
     * Set when the binding connects and cleared when it drops; while it is null the transport
     * buttons and the seek bar do nothing.
     */
    public AudioService audioService;
    public DetailsGuessYouLikeRecycleViewAdapter guessYouLikeAdapter;
    public DetailResourceCommentRecycleViewAdapter commentAdapter;
    /**
     * Filled by showResourceData and read later by the share, header and chat dialogs; each stays
     * null until the detail has loaded.
     */
    public String shareUrl;
    public String mentorAvatarUrl;
    public String courseName;
    public int courseType;
    /**
     * Built on the first share request and reused afterwards, so its click handler keeps the
     * title, image and link it was built with.
     */
    public DialogPlus shareDialog;
    /**
     * Set by showResourceTitle; once it is non-empty, the poster button opens the poster dialog
     * directly instead of requesting a poster again.
     */
    public String pendingOrderNo;
    public String weChatAccount;
    public String mentorName;
    /**
     * Built on first use with the account, avatar and name known at that time, then reused on
     * later taps.
     */
    public DialogPlus weChatDialog;
    public String courseUuid;
    public DialogPlus commentSuccessDialog;
    /**
     * Rebuilt each time showPlaylist is called with showDialog false, so both follow the latest
     * canSee value and the service's current list.
     */
    public MediaResourcePlayerListRecycleViewAdapter playlistAdapter;
    public DialogPlus playlistDialog;
    // Whether every playlist item may be played (a free or bought course), kept for the list button.
    public boolean canSeeAll;
    /**
     * Tracks whether bindService is in effect, so unbindService runs at most once, from onDestroy
     * or from a stop request; unbinding a connection that is not bound throws.
     */
    private boolean isServiceBound;

    @Override
    public AudioResourcePlayerBinding getLayoutBinding() {
        return AudioResourcePlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    public CourseDetailPresenter initPresent() {
        return new CourseDetailPresenter();
    }

    @Override
    public void initIntent(Intent intent) {
        // A missing extra gives -1, and initView still passes that value to loadCourseDetail.
        detailsId = intent.getIntExtra("details_id", -1);
    }

    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        mBinding.audioResourcePlayerToolBar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void initView() {
        mBinding.audioResourcePlayerToolBar.setOnBackButtonClickListener(this::finish);
        mBinding.audioResourceGuessYouLikeList.setRcySubTitle("");
        mBinding.audioResourceCommentList.setRcySubTitle("");
        mBinding.audioResourceCommentList.setTitleSize(15);
        // SRC_IN keeps the spinner's shape and replaces its colour with the course tag colour.
        mBinding.audioResourceProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(App.getContext(), R.color.course_tag_text_color), PorterDuff.Mode.SRC_IN);
        guessYouLikeAdapter = new DetailsGuessYouLikeRecycleViewAdapter();
        mBinding.audioResourceGuessYouLikeList.setListAdapter(guessYouLikeAdapter);
        // Opens the tapped recommendation; a null item is ignored.
        guessYouLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseContentList courseContentList = (CourseContentList) adapter.getItem(position);
            if (null == courseContentList) {
                return;
            }
            ResourceNavigator.openCourseContent(courseContentList, this);
        });
        commentAdapter = new DetailResourceCommentRecycleViewAdapter();
        mBinding.audioResourceCommentList.setListAdapter(commentAdapter);
        // Inflated against the comment list but not attached, so it gets layout params from the
        // list while the adapter shows it when there are no comments.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.recycleview_empty_view, mBinding.audioResourceCommentList, false);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText("暂时还没有评论~");
        commentAdapter.setEmptyView(emptyView);

        mBinding.audioResourceSendMessageLayout.setOnKeyBoardListener(mBinding.audioResourceRootLayout);
        // The seek bar counts whole seconds and the player takes milliseconds, so a drag to second
        // 75 seeks to 75000.
        mBinding.audioResourcePlayerSeekBar.setProgressListener(progressPosition -> {
            if (null != audioService) {
                int position = progressPosition * 1000;
                audioService.getPlayer().seekToPosition(position);
            }
        });
        //绑定播放Service
        bindService(new Intent(this, AudioService.class), audioConnection, BIND_AUTO_CREATE);
        // Marked as bound when bindService is called, not when onServiceConnected arrives, so
        // onDestroy unbinds even if the connection never completed.
        isServiceBound = true;
        // The reply arrives in showResourceData, which starts playback in the service; the bind
        // above only connects to it.
        mPresenter.loadCourseDetail(detailsId);
        bindClickListeners();
    }

    /**
     * Routes the player buttons, the course link and the chat link to onClick, which tells them
     * apart by view id.
     */
    public final void bindClickListeners() {
        mBinding.audioResourceToTotalLayout.setOnClickListener(this);
        mBinding.audioPlayerPause.setOnClickListener(this);
        mBinding.audioPlayerLast.setOnClickListener(this);
        mBinding.audioPlayerNext.setOnClickListener(this);
        mBinding.audioPlayerFavor.setOnClickListener(this);
        mBinding.audioPlayerList.setOnClickListener(this);
        mBinding.audioResourceTeacherWeChat.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.audio_resource_teacher_we_chat) {
            showWeChatDialog();
        } else if (vId == R.id.audio_resource_to_total_layout) {
            // Opens the full course page with this id and the type taken from the loaded detail;
            // courseType is 0 until the detail arrives.
            Intent intent = new Intent(this, CommonResourceActivity.class);
            intent.putExtra("details_id", detailsId);
            intent.putExtra("resource_type", courseType);
            startActivity(intent);
        } else {
            if (vId == R.id.audio_player_pause) {
                if (null == audioService) {
                    return;
                }
                audioService.togglePlayPause();
            } else if (vId == R.id.audio_player_next) {
                if (null == audioService) {
                    return;
                }
                audioService.playNext();
            } else if (vId == R.id.audio_player_last) {
                if (null == audioService) {
                    return;
                }
                audioService.playPrevious();
            } else if (vId == R.id.audio_player_favor) {
                // Visitors are sent to login before any collect request is made.
                if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                    LiveRoomNavigator.openLogin(this);
                    return;
                }
                if (null == audioService) {
                    return;
                }
                try {
                    // Sends 2 when the current item is already collected and 1 when it is not, so
                    // the request flips the state; the service index goes with it so
                    // setResourceCollectState updates that entry.
                    int state = 2;
                    if (!audioService.getCurrentItem().isCollect()) {
                        state = 1;
                    }
                    mPresenter.setCollectState(audioService.getCurrentItem().getId(), state, audioService.getIndex());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (vId == R.id.audio_player_list) {
                // Reuses the dialog built by showResourceData when the service playlist is
                // unchanged, otherwise builds a new one, and shows it in both cases.
                showPlaylist(canSeeAll, true);
            }
        }
    }

    /**
     * Receives the service handle once binding completes; the cast to LocalBinder holds for a
     * binder returned by AudioService in this process.
     */
    public ServiceConnection audioConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AudioService.LocalBinder binder = (AudioService.LocalBinder) service;
            audioService = binder.getService();

            // Attaches this page's listener and sets keep-alive while the page exists; onDestroy
            // turns both off again.
            audioService.setListener(playbackListener);
            audioService.setKeepAlive(true);
            // The pause control is checked while paused, so a service that is already playing is
            // shown unchecked.
            if (audioService.getPlayer().isPlaying()) {
                mBinding.audioPlayerPause.setChecked(false);
            }
            // A stop from the service shows the control as paused.
            audioService.setStopClickListener(v -> mBinding.audioPlayerPause.setChecked(true));
        }

        // Called when the service connection is lost, not on unbindService, so the handle is also
        // cleaned up in onDestroy.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.logInfo("audio_player", "release connect=======================");
            audioService.clearStopClickListener();
            audioService = null;
        }
    };

    /**
     * Times arrive in milliseconds and are divided by 1000 for the second-based seek bar; 183500
     * ms becomes 183, and the fraction is dropped by the int cast.
     */
    public AudioService.PlayerListener playbackListener = new AudioService.PlayerListener() {
        @Override
        public void onPlayingChanged(boolean playing) {
            mBinding.audioPlayerPause.setChecked(!playing);
        }

        @Override
        public void onDurationChanged(long duration) {
            mBinding.audioResourcePlayerSeekBar.setMaxProgress((int) (duration / 1000));
        }

        @Override
        public void onProgressChanged(long progress) {
            mBinding.audioResourcePlayerSeekBar.setCurrentProgress((int) (progress / 1000));
        }

        @Override
        public void onBufferChanged(long buffered) {
            mBinding.audioResourcePlayerSeekBar.setSecondaryProgress((int) (buffered / 1000));
        }

        @Override
        public void onItemChanged(int position, Catalogues item) {
            // A new current item re-reads its details and comments into the page.
            refreshCatalogueInfo();
        }
    };

    /**
     * Detaches the listener, keep-alive flag and stop listener before unbinding, so the service
     * stops calling into this page's views once it is gone.
     */
    @Override
    public void onDestroy() {
        if (null != audioService && audioService.getPlayer() != null) {
            audioService.setListener(null);
        }
        if (null != audioService) {
            audioService.setKeepAlive(false);
        }
        if (null != audioService) {
            audioService.clearStopClickListener();
        }
        LogUtils.logInfo("audio_player", "release connect===========onDestroy============");
        if (isServiceBound) {
            unbindService(audioConnection);
            isServiceBound = false;
        }
        mBinding.audioResourceSendMessageLayout.registerKeyboardListener();
        super.onDestroy();
    }

    /**
     * Handles a relaunch of the running activity: a stop_playing extra unbinds, stops the service
     * and finishes, and a positive details_id reloads that course.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        detailsId = intent.getIntExtra("details_id", -1);
        boolean shouldStop = intent.getBooleanExtra("stop_playing", false);
        if (shouldStop) {
            // Unbinding comes before stopService because a service started with bindService and
            // BIND_AUTO_CREATE is not destroyed while a client is still bound.
            if (isServiceBound) {
                unbindService(audioConnection);
                isServiceBound = false;
            }
            stopService(new Intent(this, AudioService.class));
            finish();
        }
        // A missing id (-1) or 0 skips the reload.
        if (detailsId > 0) {
            mPresenter.loadCourseDetail(detailsId);
        }
    }

    /**
     * Copies the loaded detail into fields and views, wires the comment bar, then hands the
     * catalogue to the service; the playlist and item refresh come last.
     */
    @Override
    public void showResourceData(ResourceDataMode mode) {
        courseUuid = mode.getCourseUuid();
        weChatAccount = mode.getWeChatAccount();
        // The avatar is resized to 300 by 300 once, and that URL is reused by the toolbar, the
        // mentor card and the chat dialog.
        mentorAvatarUrl = GlideUtils.resizeUrl(mode.getMentorPictureUrl(), 300, 300);
        mentorName = mode.getMentorName();
        shareUrl = mode.getShareUrl();
        courseType = mode.getType();
        courseName = mode.getCourseName();
        // 封面图
        String coverUrl = GlideUtils.resizeUrl(mode.getCoverUrl(), 100, 80);
        GlideUtils.loadImage(coverUrl, mBinding.audioResourceToTotalImage);
        // 课程名
        mBinding.audioResourceToTotalTitle.setText(courseName);
        // 顶部 Header
        mBinding.audioResourcePlayerToolBar.setHeaderIcon(mentorAvatarUrl);
        mBinding.audioResourcePlayerToolBar.setTeacherName(mentorName);
        mBinding.audioResourcePlayerToolBar.setOnGetWeChatListener(v -> showWeChatDialog());
        // 为你推荐
        ArrayList<CourseContentList> guessYouLikeList = mode.getRecommendedInterest();
        // A null or empty list hides the section together with the divider below it.
        if (null == guessYouLikeList || guessYouLikeList.isEmpty()) {
            mBinding.audioResourceGuessYouLikeList.setVisibility(View.GONE);
            mBinding.audioResourceDividerBelowGuessYouLikeList.getRoot().setVisibility(View.GONE);
        } else {
            List<CourseContentList> resultList = guessYouLikeList;
            // Only the first three recommendations are shown; subList is a view over the original
            // list, not a copy.
            if (guessYouLikeList.size() > 3) {
                resultList = guessYouLikeList.subList(0, 3);
            }
            guessYouLikeAdapter.replaceData(resultList);
        }
        // 评论输入栏
        mBinding.audioResourceSendMessageLayout.setOnSendLayoutListener(new ResourceDetailsSendCommentLayout.OnSendLayoutListener() {
            @Override
            public void onLike() {
                // Visitors are sent to login before a like is toggled.
                if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                    LiveRoomNavigator.openLogin(AudioResourcePlayerActivity.this);
                    return;
                }
                toggleLike();
            }

            @Override
            public void onShare() {
                showShareDialog();
            }

            @Override
            public void onCollect() {
                showWeChatDialog();
            }

            @Override
            public void onSend() {
                sendComment();
            }
        });
        // Both mentor links read the mentor id from this detail when tapped.
        mBinding.audioResourceTeacherHeader.setOnClickListener(v -> openTeacherHome(mode.getMentorUuid()));
        mBinding.audioResourcePlayerToolBar.setOnHeaderIconClickListener(() -> openTeacherHome(mode.getMentorUuid()));
        GlideUtils.loadCircleImage(mentorAvatarUrl, mBinding.audioResourceTeacherHeader);
        mBinding.audioResourceTeacherName.setText(mentorName);
        mBinding.audioResourceTeacherLv.setText(mode.getMentorHonor());
        mBinding.audioResourceTeacherIntroduce.setText(mode.getMentorTeamIntroduce());
        // 播放的列表
        startPlayService(mode.getCatalogues(), detailsId);
        // A charge type of 1 or a bought course unlocks every item; otherwise the list plays only
        // items whose free-see flag is not 0.
        canSeeAll = mode.getChargeType() == 1 || mode.isBought();
        // Rebuilds the playlist dialog without showing it, so it reflects the new access flag;
        // while the service is not connected both this and refreshCatalogueInfo return without
        // effect, and the list button builds the dialog on its first tap.
        showPlaylist(canSeeAll, false);
        refreshCatalogueInfo();
        mBinding.audioResourceTextProgressWrapper.setVisibility(View.GONE);
    }

    /**
     * A null or empty mentor id only writes a log line and opens nothing.
     */
    public final void openTeacherHome(String teacherId) {
        if (TextUtils.isEmpty(teacherId)) {
            LogUtils.logInfo(logTag(), "teacher id is null");
            return;
        }
        Intent intent = new Intent(AudioResourcePlayerActivity.this, TeacherHomePageActivity.class);
        intent.putExtra("details_id", teacherId);
        startActivity(intent);
    }

    @Override
    public void showResourceInfo(InfoContent info) {
        ResourceViewUtils.applyResourceInfo(this, info);
    }

    @Override
    public void showLearnHistory(CourseLearnHistoryMode mode) {
        ResourceViewUtils.applyLearnHistory(this, mode);
    }

    /**
     * A null list is shown as empty, so the count reads 0 and the adapter's empty view appears.
     */
    @Override
    public void showResourceComments(ArrayList<ResourceDetailsComments> comments) {
        if (null == comments) {
            comments = new ArrayList<>();
        }
        mBinding.audioResourceSendMessageLayout.setFirstCount(comments.size());
        commentAdapter.replaceData(comments);
    }

    /**
     * Copies the current item's praise and listen counts, duration, title, collect state, cover
     * and summary into the page, then requests its comments; it does nothing until the service is
     * connected and has a current item.
     */
    public final void refreshCatalogueInfo() {
        if (null == audioService) {
            return;
        }
        Catalogues item = audioService.getCurrentItem();
        if (null == item) {
            return;
        }
        // 评论界面数据
        mBinding.audioResourceSendMessageLayout.setLikeState(item.isPraise(), item.getPraiseCount());
        // 音频时长
        mBinding.audioResourceTime.setText(TimeUtils.formatSeconds(item.getMediaTime()));
        // 文本模块
        mBinding.audioResourceListenCount.setText(String.format(Locale.CHINESE, "%d", item.getActualReadCount()));
        mBinding.audioResourceLike.setText(String.format(Locale.CHINESE, "%d", item.getPraiseCount()));
        mBinding.audioResourceTitle.setText(item.getInfoTitle());
        mBinding.audioPlayerFavor.setSelected(item.isCollect());
        mBinding.audioPlayerFavor.setText(item.isCollect() ? "已经收藏" : "点击收藏");
        // 图片
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getInfoCover(), 300, 300), mBinding.audioResourcePreview);
        // 文本摘要
        mBinding.audioResourceDesc.setText(!TextUtils.isEmpty(item.getInfo()) ? Html.fromHtml(item.getInfo().replace("<p>", "").replace("</p>", "")) : "");

        // 重新获取评论
        mPresenter.loadReviewList(item.getId());
    }

    /**
     * Needs the course uuid from the loaded detail. It cancels the praise if the current item is
     * praised and sends a praise otherwise; both carry the playlist index that
     * setResourceLikeState later receives.
     */
    public final void toggleLike() {
        if (TextUtils.isEmpty(courseUuid)) {
            return;
        }
        try {
            if (audioService.getCurrentItem().isPraise()) {
                mPresenter.cancelPraise(audioService.getCurrentItem().getId(), audioService.getIndex());
            } else {
                mPresenter.praiseCourse(audioService.getCurrentItem().getId(), courseUuid, audioService.getIndex());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Visitors go to login, and empty text or a course that has not loaded sends nothing. The
     * review is filed against the current playlist item and the course uuid.
     */
    public final void sendComment() {
        if (MmkvStore.getInstance().getBoolean("is_visitor")) {
            LiveRoomNavigator.openLogin(this);
            return;
        }
        String content = mBinding.audioResourceSendMessageLayout.getEditText();
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(courseUuid)) {
            return;
        }
        try {
            mPresenter.submitReview(audioService.getCurrentItem().getId(), content, courseUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard, clears the typed comment and shows the success dialog.
     */
    @Override
    public void onResourceEmpty() {
        mBinding.audioResourceSendMessageLayout.hideKeyboard();
        mBinding.audioResourceSendMessageLayout.clearEditText();
        showCommentSuccessDialog();
    }

    /**
     * Stores the value as pendingOrderNo, closes the share dialog and opens the poster dialog;
     * shareDialog must already exist, as it does when the request came from its poster button.
     */
    @Override
    public void showResourceTitle(String secondTitle) {
        pendingOrderNo = secondTitle;
        shareDialog.dismiss();
        showOrderDialog();
    }

    @Override
    public void showResourceError(String error, int errorCode) {

    }

    @Override
    public void setResourceCollectState(boolean collect, int index) {
        // Uses the request's index rather than the current item, which may have changed since the
        // request; the panel follows only while that item is still the current one.
        audioService.getPlayList().get(index).setCollect(collect);
        if (index != audioService.getIndex()) return;
        mBinding.audioPlayerFavor.setSelected(collect);
        mBinding.audioPlayerFavor.setText(collect ? "已经收藏" : "点击收藏");
    }

    /**
     * The service's updatePraise runs first; the label and the comment bar then show the praise
     * count read from the entry at index, and that entry's praise flag is set last.
     */
    @Override
    public void setResourceLikeState(boolean praise, int index) {
        audioService.updatePraise(praise, index);
        mBinding.audioResourceLike.setText(String.format(Locale.CHINESE, "%d", audioService.getPlayList().get(index).getPraiseCount()));
        mBinding.audioResourceSendMessageLayout.setLikeState(praise, audioService.getPlayList().get(index).getPraiseCount());
        audioService.getPlayList().get(index).setPraise(praise);
    }

    /**
     * Built on first use and reused; its confirm button only dismisses it.
     */
    public final void showCommentSuccessDialog() {
        if (null != commentSuccessDialog) {
            commentSuccessDialog.show();
            return;
        }
        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_comment_success));
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setGravity(Gravity.CENTER);
        commentSuccessDialog = builder.create();
        ((TextView) commentSuccessDialog.findViewById(R.id.dialog_comment_success_confirm))
                .setOnClickListener(v -> commentSuccessDialog.dismiss());
        commentSuccessDialog.show();
    }

    /**
     * Builds a bottom sheet listing the service playlist with the playing row marked; canSee
     * decides which rows may start playback.
     */
    public void showPlaylist(boolean canSee, boolean showDialog) {
        // Only a request to show reuses the built dialog. A call with showDialog false always
        // rebuilds it, so a new canSee value and playlist take effect.
        // A dialog built over an earlier playlist of the service is rebuilt as well.
        if (null != audioService && null != playlistDialog && null != playlistAdapter && showDialog && playlistAdapter.getData() == audioService.getPlayList()) {
            playlistAdapter.setPlayingPosition(audioService.getIndex());
            playlistDialog.show();
            return;
        }
        // With no service or no playlist nothing is built, and any earlier dialog stays as it was.
        if (null == audioService || null == audioService.getPlayList()) {
            return;
        }
        TitleRecycleView recycleView = new TitleRecycleView(this);
        recycleView.setRcyTitle("倒序");
        recycleView.setTitleSize(16);
        recycleView.setTextColor(ContextCompat.getColor(App.getContext(), R.color.title_text_color));
        recycleView.showSubImageOnly();
        recycleView.setTitleDrawables(R.drawable.ic_positive_order, 0);
        // The adapter gets the service's list object itself, which the identity check above
        // compares on later calls.
        playlistAdapter = new MediaResourcePlayerListRecycleViewAdapter(audioService.getPlayList(), canSee);
        recycleView.setListAdapter(playlistAdapter);
        // Locked rows show a toast and keep the sheet open; any other row closes it, moves
        // playback to that row and refreshes the page directly.
        playlistAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (audioService.getPlayList().get(position).getFreeSee() == 0 && !canSee) {
                ToastUtils.show("该课程需要购买后,才能学习");
                return;
            }
            playlistDialog.dismiss();
            audioService.playAt(position);
            refreshCatalogueInfo();
        });

        // 16 dp of top and bottom padding in pixels for the screen density; at density 2.0 this is
        // 32 px.
        int padding = DisplayUtils.dpToPx(App.getContext(), 16);
        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder.setContentHolder(new ViewHolder(recycleView));
        builder.setGravity(Gravity.BOTTOM);
        builder.setPadding(0, padding, 0, padding);
        builder.setContentBackgroundResource(R.drawable.shape_bottom_popup_corner_bg);
        int height = (int) getResources().getDimension(R.dimen.app_bottom_pop_window_height);
        builder.setContentHeight(height);
        playlistDialog = builder.create();
        ((TitleRecycleView) playlistDialog.getHolderView()).setOnSubImageClickListener(v -> playlistDialog.dismiss());
        if (showDialog) {
            playlistAdapter.setPlayingPosition(audioService.getIndex());
            playlistDialog.show();
        }
    }

    /**
     * Visitors go to login; the sheet opens only when the course name, the share link and the
     * current item's cover are all known.
     */
    public final void showShareDialog() {
        if (MmkvStore.getInstance().getBoolean("is_visitor")) {
            LiveRoomNavigator.openLogin(this);
            return;
        }
        if (null == courseName || null == audioService || null == audioService.getCurrentItem().getInfoCover() || null == shareUrl) {
            return;
        }
        showShareSheet(courseName, audioService.getCurrentItem().getInfoCover(), shareUrl);
    }

    public final void showShareSheet(String shareTitle, String imageUrl, String shareUrl) {
        if (null != shareDialog) {
            shareDialog.show();
            return;
        }
        shareDialog = DialogFactory.showShareDialog(this, v -> {
            int id = v.getId();
            if (id == R.id.dialog_share_to_we_chat_friends) {
                ShareUtils.shareToWechat(shareTitle, "", imageUrl, shareUrl);
            } else if (id == R.id.dialog_share_to_we_chat_moments) {
                ShareUtils.shareToWechatMoments(shareTitle, "", imageUrl, shareUrl);
            } else if (id == R.id.dialog_share_poster) {
                // An already received poster value skips the request and opens the poster dialog;
                // otherwise the presenter is asked for one and replies through showResourceTitle.
                if (!TextUtils.isEmpty(pendingOrderNo)) {
                    shareDialog.dismiss();
                    showOrderDialog();
                } else {
                    try {
                        mPresenter.requestPoster(courseUuid, shareUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Waits for ImageSaver's timer, then shows the poster dialog for pendingOrderNo; its save
     * action stores that image and returns false.
     */
    public final void showOrderDialog() {
        ImageSaver.getInstance().startTimer(aLong -> DialogFactory.showPosterDialog(this, pendingOrderNo,
                v -> {
                    ImageSaver.getInstance().saveImage(pendingOrderNo);
                    return false;
                }));
    }

    public final void showWeChatDialog() {
        if (null != weChatDialog) {
            weChatDialog.show();
            return;
        }
        // The event tag joins "event_" and the course type, so type 3 gives "event_3".
        weChatDialog = DialogFactory.showWeChatNumberDialog(this, weChatAccount, mentorAvatarUrl, mentorName, String.format(Locale.CHINESE, "event_%d", courseType));
    }

    /**
     * Passes the catalogue list and course id to AudioService as extras; from API 26 it is started
     * as a foreground service, which must then call startForeground soon after starting.
     */
    public final void startPlayService(ArrayList<Catalogues> data, int detailsId) {
        Intent startIntent = new Intent(this, AudioService.class);

        startIntent.putExtra("play_data", data);
        startIntent.putExtra("details_id", detailsId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(startIntent);
        } else {
            startService(startIntent);
        }
    }

}
