/*
 * Shows one course's video catalogue: it plays the chosen entry and lists its details, comments,
 * recommendations and teacher, with like, collect, share, comment and WeChat actions. initIntent
 * reads the ids, and initView sets up the player and lists, then asks the presenter for the course
 * detail. The presenter answers through the ResourceView callbacks, chiefly showResourceData,
 * which stores catalogueList, picks the starting entry, requests its media URL and binds it
 * through bindCatalogue. The player's play position is used as an index into catalogueList
 * throughout, and catalogueId marks the bound entry so that late like or collect results only
 * touch the screen when they match it. Popups are built once, cached in fields and shown again on
 * later taps.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import c.m.a.listener.ClickHelper;
import c.m.a.listener.ClickListener;
import app.ui.binding.VideoResourcePlayerBinding;
import app.presenter.CourseDetailPresenter;
import app.mvp.view.ResourceView;
import app.mvp.view.ResourceViewUtils;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.util.ImageSaver;
import app.util.KeyboardHeightObserver;
import app.util.LiveRoomNavigator;
import app.util.LogUtils;
import app.util.MmkvStore;
import app.util.ResourceNavigator;
import app.util.ShareUtils;
import app.util.StringUtils;
import app.util.TimeUtils;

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
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.TitleRecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Acts as the presenter's ResourceView and as the single click listener for every button wired in
 * bindClickListeners, telling them apart by view id.
 */
public class VideoResourcePlayerActivity extends BaseActivity<CourseDetailPresenter, VideoResourcePlayerBinding> implements ResourceView,View.OnClickListener {
    /**
     * Created in initView on the root view; its listener moves the comment bar above the keyboard,
     * and the listener is removed again in onDestroy.
     */
    public KeyboardHeightObserver keyboardObserver;
    public DetailsGuessYouLikeRecycleViewAdapter guessYouLikeAdapter;

    /**
     * Read from the intent, or -1 when absent; showResourceData starts playback at the catalogue
     * entry with this id, and it is forwarded to CommonResourceActivity.
     */
    public int detailsId;
    public String courseUuid;
    /**
     * Id of the entry last passed to bindCatalogue; comments are submitted against it, and like or
     * collect callbacks update the widgets only for this id.
     */
    public int catalogueId;
    /**
     * Kept so that setPlayerUiVisible brings back the comment counter only when there were reviews
     * to count.
     */
    public boolean hasReviews;
    /**
     * Kept so that setPlayerUiVisible brings back the praise counter only when the bound entry had
     * a count above zero.
     */
    public boolean hasPraise;
    /**
     * True when the charge type is 1 or the resource is bought; without it, player-list taps on
     * entries whose freeSee is 0 are refused.
     */
    public boolean isPurchased = false;
    public int resourceType;

    /**
     * Cleared in audit mode, which makes openWeChatConsult return without showing anything.
     */
    public String weChatAccount;
    /**
     * Cached dialog; onNewIntent nulls it so that the next tap builds a dialog for the new
     * account.
     */
    public com.orhanobut.dialogplus.DialogPlus weChatPopup;

    public com.orhanobut.dialogplus.DialogPlus commentSuccessPopup;

    public String shareUrl;
    public com.orhanobut.dialogplus.DialogPlus sharePopup;
    /**
     * Set by showResourceTitle; once it is non-empty, the share-poster option skips the presenter
     * request and goes straight to the timer.
     */
    public String posterUrl;
    public String infoTitle;
    public String infoCover;

    public MediaResourcePlayerListRecycleViewAdapter playerListAdapter;
    public com.orhanobut.dialogplus.DialogPlus playerListPopup;
    /**
     * Index-aligned with the player's play positions; it is null until showResourceData runs and
     * is reset in onNewIntent.
     */
    public ArrayList<Catalogues> catalogueList;

    /**
     * The poster timer, disposed by its own callback after one firing, and again in onDestroy if
     * still live.
     */
    public io.reactivex.disposables.Disposable timerDisposable;
    /**
     * Image-save task started from the poster dialog; it is disposed in onDestroy.
     */
    public io.reactivex.disposables.Disposable saveDisposable;


    public String mentorPictureUrl;
    public String mentorName;

    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        // Dark status-bar icons, with the toolbar padded down by the status-bar height so its
        // content sits below the bar.
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        mBinding.toolBar.setPadding(0,DisplayUtils.getStatusBarHeight(this),0,0);
    }

    @Override
    public void initView() {
        LogUtils.logInfo(logTag(),"------------------------initView--------------------------------------------");
        // The toolbar's back button closes the activity directly, without the landscape check that
        // onBackPressed makes.
        mBinding.toolBar.setOnBackButtonClickListener(this::finish);
        // Tints the loading spinner; the loading overlay stays visible until showResourceData
        // hides it.
        mBinding.loadingView.loadingProgress.getIndeterminateDrawable()
                .setColorFilter(androidx.core.content.ContextCompat.getColor(App.getContext(),R.color.course_tag_text_color), PorterDuff.Mode.SRC_IN);
        mBinding.guessYouLikeList.setRcySubTitle("");
        mBinding.commentList.setRcySubTitle("");

        // The player must get its callbacks and size before any media URL is requested.
        setupPlayer();

        //猜你喜欢列表
        guessYouLikeAdapter = new DetailsGuessYouLikeRecycleViewAdapter();
        mBinding.guessYouLikeList.setListAdapter(guessYouLikeAdapter);
        // Pauses the current video first, so that it does not keep playing while another course
        // content opens.
        guessYouLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseContentList courseContentList = (CourseContentList) adapter.getItem(position);
            if (courseContentList == null)return;
            mBinding.videoPlayer.pause();
            ResourceNavigator.openCourseContent(courseContentList,this);
        });

        // The comment adapter is not kept in a field; showResourceComments gets it back from the
        // list by a cast.
        DetailResourceCommentRecycleViewAdapter commentListAdapter =
                new DetailResourceCommentRecycleViewAdapter();
        mBinding.commentList.setListAdapter(commentListAdapter);
        View emptyView = LayoutInflater.from(this)
                .inflate(R.layout.recycleview_empty_view,mBinding.commentList,false);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText("暂时还没有评论~");
        // Shown in place of the list whenever replaceData leaves it empty.
        commentListAdapter.setEmptyView(emptyView);

        // Starts the load; the result comes back through showResourceData.
        mPresenter.loadCourseDetail(detailsId);

        keyboardObserver = new KeyboardHeightObserver(mBinding.root);
        keyboardObserver.addListener(keyboardListener);

        // Maps the keyboard's send action to sendComment and consumes it; every other editor
        // action returns false, so the default handling runs.
        mBinding.sendTextInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment();
                return true;
            }
            return false;
        });

        bindClickListeners();
    }

    @Override
    public VideoResourcePlayerBinding getLayoutBinding(){
        return VideoResourcePlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    public CourseDetailPresenter initPresent() {
        return new CourseDetailPresenter();
    }

    @Override
    public void initIntent(Intent intent){
        // Both default to -1, which matches no catalogue id, so showResourceData then starts at
        // entry 0.
        detailsId = intent.getIntExtra("details_id",-1);
        resourceType = intent.getIntExtra("resource_type",-1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logInfo(logTag(),"----------------------------------onNewIntent--------------------------------------------");
        // Nulling the adapter makes showPlayerList fail its reuse check and build a fresh adapter
        // over the new catalogue list.
        catalogueList = null;
        playerListAdapter = null;

        detailsId = intent.getIntExtra("details_id",-1);
        resourceType = intent.getIntExtra("resource_type",-1);
        // The WeChat popup and the poster are reset for the new resource, while sharePopup and
        // commentSuccessPopup stay cached.
        weChatPopup = null;
        posterUrl = null;

        // Scrolls back to the top and re-runs the same setup and load steps as initView for the
        // new details id.
        mBinding.scrollContent.smoothScrollTo(0,0);
        setupPlayer();
        mPresenter.loadCourseDetail(detailsId);
    }

    @Override
    public void onPause() {
        super.onPause();

        mBinding.videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mBinding.videoPlayer.resume();
    }

    @Override
    public void onDestroy(){
        // The timer is disposed before the player is released and before super.onDestroy, so its
        // callback cannot build a dialog afterwards.
        if (timerDisposable != null && !timerDisposable.isDisposed()){
            timerDisposable.dispose();
            timerDisposable = null;
        }
        mBinding.videoPlayer.release();
        if (keyboardObserver != null){
            keyboardObserver.removeListener(keyboardListener);
        }
        if (saveDisposable != null && !saveDisposable.isDisposed()){
            saveDisposable.dispose();
            saveDisposable = null;
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // In landscape, back only leaves full screen; a second back in portrait closes the
        // activity.
        if (DisplayUtils.isLandscape(this)){
            setFullScreen(false);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void showResourceComments(ArrayList<ResourceDetailsComments> resourceDetailsComments) {
        // The bound catalogue's comments fill the list set up in initView.
        ((DetailResourceCommentRecycleViewAdapter) mBinding.commentList.getRecycle().getAdapter()).replaceData(resourceDetailsComments);
    }

    @Override
    public void showResourceInfo(InfoContent infoContent) {
        ResourceViewUtils.applyResourceInfo(this,infoContent);
    }

    @Override
    public void showLearnHistory(CourseLearnHistoryMode learnHistory) {
        ResourceViewUtils.applyLearnHistory(this,learnHistory);
    }

    @Override
    public void showResourceError(String msg, int code) {
        // Passes the error code and message on to the player's addSource.
        mBinding.videoPlayer.addSource(code,msg);
    }

    /**
     * Main binding step after the detail load: it copies the resource fields into state, fills the
     * teacher and recommendation areas, then chooses and starts a catalogue entry.
     */
    @Override
    public void showResourceData(ResourceDataMode resourceDataMode) {
        weChatAccount = resourceDataMode.getWeChatAccount();
        resourceType = resourceDataMode.getType();
        shareUrl = resourceDataMode.getShareUrl();
        mentorPictureUrl = resourceDataMode.getMentorPictureUrl();
        mentorName = resourceDataMode.getMentorName();
        // Either a charge type of 1 or the bought flag counts as purchased.
        isPurchased = resourceDataMode.getChargeType() == 1 || resourceDataMode.isBought();
        hasReviews = resourceDataMode.getReviews() != null && !resourceDataMode.getReviews().isEmpty();
        // Audit mode hides both WeChat entry points and clears the account, so openWeChatConsult
        // also stays inert.
        if (App.isAudit){
            weChatAccount = null;
            mBinding.toolBar.setWeChatVisibility(View.GONE);
            mBinding.teacherWeChat.setVisibility(View.GONE);
        }

        // The comment badge shows the review count through StringUtils.formatCount and is hidden
        // when there are no reviews.
        if (hasReviews){
            mBinding.commentNumber.setVisibility(View.VISIBLE);
            mBinding.commentNumber.setText(StringUtils.formatCount(resourceDataMode.getReviews().size()));
        }else{
            mBinding.commentNumber.setVisibility(View.GONE);
        }

        bindTeacher(resourceDataMode);

        courseUuid = resourceDataMode.getCourseUuid();

        //绑定为您推荐item信息
        if (resourceDataMode.getRecommendedInterest() != null && !resourceDataMode.getRecommendedInterest().isEmpty()){
            ArrayList<CourseContentList> guessYouLike = resourceDataMode.getRecommendedInterest();
            // Caps the list at three, so 5 recommendations show the first 3 and 2 show both;
            // subList gives a view over the original list.
            List<CourseContentList> data = guessYouLike.size() > 3 ? guessYouLike.subList(0, 3) : guessYouLike;
            guessYouLikeAdapter.replaceData(data);
            mBinding.guessYouLikeListWrapper.setVisibility(View.VISIBLE);
            mBinding.dividerBelowGuessYouLike.getRoot().setVisibility(View.VISIBLE);
        }else{
            //隐藏猜你喜欢栏目
            mBinding.guessYouLikeListWrapper.setVisibility(View.GONE);
            mBinding.dividerBelowGuessYouLike.getRoot().setVisibility(View.GONE);
        }

        catalogueList = resourceDataMode.getCatalogues();
        int initPosition = 0;
        //绑定目录
        for (int i = 0; i < catalogueList.size(); i++){
            if (catalogueList.get(i).getId() == detailsId){
                initPosition = i;
            }
        }
        // On the first call this only builds the list popup, without showing it; it is shown later
        // from the list button.
        showPlayerList(initPosition);
        Catalogues catalogue = catalogueList.get(initPosition);
        // Media for the chosen entry is requested by id, with its position passed along so the
        // reply lines up with catalogueList.
        mPresenter.loadMediaUrl(catalogue.getId(),initPosition);
        bindCatalogue(catalogue);

        // Hides the loading overlay once everything above is bound.
        mBinding.loadingView.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onResourceEmpty() {
        // Presenter callback after a comment is sent: it calls attachEditText on the input, clears
        // the typed text and shows the success popup.
        keyboardObserver.attachEditText(mBinding.sendTextInput);
        mBinding.sendTextInput.setText("");
        showCommentSuccess();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The inline send view and the send button shown with the keyboard both go through
            // sendComment.
            case R.id.video_resource_send_text:
            case R.id.video_resource_send_text_btn:
                sendComment();
                break;

            case R.id.video_resource_to_video_total:
                // Opens CommonResourceActivity with the same details id and resource type this
                // screen received.
                Intent intent = new Intent(this,CommonResourceActivity.class);
                intent.putExtra("details_id", detailsId);
                intent.putExtra("resource_type", resourceType);
                startActivity(intent);
                break;

            case R.id.video_resource_teacher_we_chat:
            case R.id.video_resource_we_chat:
                // When the keyboard is up, attachEditText is called on the input before the WeChat
                // dialog opens.
                if (keyboardObserver.isKeyboardShown()){
                    keyboardObserver.attachEditText(mBinding.sendTextInput);
                }
                openWeChatConsult();
                break;

            case R.id.video_resource_share:
                // Visitors are sent to login instead of sharing.
                if (MmkvStore.getInstance().getBoolean("is_visitor")){
                    LiveRoomNavigator.openLogin(this);
                }else{
                    // Sharing needs the bound entry's title and cover plus the share URL; if any
                    // is missing, the tap is silently ignored.
                    if(infoTitle == null || infoCover == null || shareUrl == null)return;
                    showShareDialog();
                }
                break;

            case R.id.media_video_player_list :
                // Opens, or first builds, the episode list with the currently playing position
                // highlighted.
                showPlayerList(mBinding.videoPlayer.getPlayPosition());
                break;

            case R.id.video_resource_player_next:
                // Only a result of 0 rebinds the details, using the player's new play position as
                // the index into catalogueList.
                int result = mBinding.videoPlayer.playNext();
                if (result == 0){
                    bindCatalogue(catalogueList.get(mBinding.videoPlayer.getPlayPosition()));
                }
                break;

            case R.id.video_resource_player_last:
                int lastResult = mBinding.videoPlayer.playPrevious();
                if (lastResult == 0){
                    bindCatalogue(catalogueList.get(mBinding.videoPlayer.getPlayPosition()));
                }
                break;

            case R.id.video_resource_player_pause:
                // The toggle's checked state means paused; setEnabled on the player callback keeps
                // it in step with playback.
                if (mBinding.playerPause.isChecked()){
                    mBinding.videoPlayer.pause();
                }else{
                    mBinding.videoPlayer.resume();
                }
                break;

            case R.id.video_resource_to_praise:
                // Visitors are sent to login and the praise toggle is skipped.
                if (MmkvStore.getInstance().getBoolean("is_visitor")){
                    LiveRoomNavigator.openLogin(this);
                    return;
                }
                // Praise applies to the entry at the player's position, not necessarily the bound
                // catalogueId; the result returns via setResourceLikeState.
                int playPosition = mBinding.videoPlayer.getPlayPosition();
                togglePraise(playPosition);
                break;

            case R.id.video_resource_player_favor:
                if (MmkvStore.getInstance().getBoolean("is_visitor")){
                    LiveRoomNavigator.openLogin(this);
                }else{
                    int position = mBinding.videoPlayer.getPlayPosition();
                    toggleCollect(position);
                }
                break;
        }
    }

    public final void setupPlayer(){
        // Callbacks are registered before initPlayer sizes the player to the screen width; both
        // initView and onNewIntent run this.
        mBinding.videoPlayer.setOnVideoCallBack(clickListener);
        mBinding.videoPlayer.initPlayer(DisplayUtils.getScreenWidth());
    }

    public final void bindClickListeners(){
        mBinding.sendText.setOnClickListener(this);
        mBinding.sendTextButton.setOnClickListener(this);
        mBinding.weChat.setOnClickListener(this);
        mBinding.teacherWeChat.setOnClickListener(this);
        mBinding.share.setOnClickListener(this);
        mBinding.toVideoTotal.setOnClickListener(this);
        mBinding.mediaVideoPlayerList.setOnClickListener(this);
        mBinding.playerPause.setOnClickListener(this);
        mBinding.playerNext.setOnClickListener(this);
        mBinding.playerLast.setOnClickListener(this);
        mBinding.toPraise.setOnClickListener(this);
        mBinding.playerFavor.setOnClickListener(this);
    }

    @Override
    public void showResourceTitle(String resourceTitle) {
        // The value the presenter passes here is stored as posterUrl; the share dialog is then
        // closed and the poster timer started.
        posterUrl = resourceTitle;
        sharePopup.dismiss();
        startPosterTimer();
    }

    @Override
    public void setResourceCollectState(boolean favorState, int position) {
        // The model is always updated, but the favourite button only changes if that position is
        // still the bound entry.
        catalogueList.get(position).setCollect(favorState);
        if (catalogueList.get(position).getId() != catalogueId)return;
        mBinding.playerFavor.setSelected(favorState);
    }

    @Override
    public void setResourceLikeState(boolean likeState, int position) {
        Catalogues catalogues = catalogueList.get(position);
        int i = catalogueList.get(position).getPraiseCount();
        // Adjusts the cached count locally by one, so 4 becomes 5 on like and 3 on unlike, without
        // reloading from the presenter.
        if (likeState){
           catalogues.setPraiseCount(i + 1);
        }else{
            catalogues.setPraiseCount(i - 1);
        }
        catalogues.setPraise(likeState);
        // Stops here if the user has moved to another entry since the request; only the model was
        // changed.
        if (catalogues.getId() != catalogueId)return;

        mBinding.videoLike.setText(String.format(Locale.CHINESE,"%d",catalogueList.get(position).getPraiseCount()));
        // A count of zero or below hides the badge, while videoLike still shows the raw number.
        if (catalogueList.get(position).getPraiseCount() <= 0){
            mBinding.praiseNumber.setVisibility(View.GONE);
        }else{
            mBinding.praiseNumber.setVisibility(View.VISIBLE);
            mBinding.praiseNumber.setText(StringUtils.formatCount(catalogueList.get(position).getPraiseCount()));
        }
        mBinding.toPraise.setSelected(likeState);
        catalogueList.get(position).setPraise(likeState);
    }

    /**
     * Callbacks from the video player, which drive orientation, the pause toggle, rebinding and
     * auto-advance.
     */
    public ClickListener clickListener = new ClickListener(){
        @Override
        public void setDelay(int delay) {
            // Passes this listener and the delay on to ClickHelper.applyState.
            ClickHelper.applyState(this,delay);
        }

        @Override
        public void reset() {
            // Flips orientation: landscape goes back to portrait, portrait goes to full screen;
            // any other orientation is left unchanged.
            if (DisplayUtils.isLandscape(VideoResourcePlayerActivity.this)){
                setFullScreen(false);
            }else if (DisplayUtils.isPortrait(VideoResourcePlayerActivity.this)){
                setFullScreen(true);
            }
        }

        @Override
        public void setEnabled(boolean isClick) {
            // The pause toggle is checked when isClick is false.
            mBinding.playerPause.setChecked(!isClick);
        }

        @Override
        public void onTap() {
            int nowPosition = mBinding.videoPlayer.getPlayPosition();
            // Guards against a play position beyond the catalogue before rebinding that entry's
            // details.
            if (nowPosition >= catalogueList.size())return;

            Catalogues catalogues = catalogueList.get(nowPosition);
            bindCatalogue(catalogues);
        }

        @Override
        public void onRelease() {
            // Requests the next entry's media; at the last entry of 3 (position 2) the next index
            // is 3, which is not below the size, so addSource(0, null) is called instead.
            int position = mBinding.videoPlayer.getPlayPosition() + 1;
            if (catalogueList.size() > position) {
                Catalogues catalogues = catalogueList.get(position);
                mPresenter.loadMediaUrl(catalogues.getId(),position);
            }else{
                mBinding.videoPlayer.addSource(0,null);
            }
        }
    };

    /**
     * 切换收藏状态
     * @param position 当前播放器current item,
     */
    public final void toggleCollect(int position){
        // Does nothing before the catalogue loads or for a position past its end.
        if (catalogueList == null || position >= catalogueList.size())return;
        try {
            Catalogues catalogue = catalogueList.get(position);
            boolean isCollect = catalogue.isCollect();
            boolean result = !isCollect;
            // Operate type 1 collects and 2 un-collects; an entry already collected gives result
            // false and so sends 2.
            int operateType = result ? 1 : 2;
            mPresenter.setCollectState(catalogue.getId(),operateType,position);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void togglePraise(int position) {
        // Requires the loaded catalogue and a course uuid, because praising sends the uuid along.
        if (catalogueList == null || position >= catalogueList.size())return;
        if (TextUtils.isEmpty(courseUuid))return;
        try {
            Catalogues catalogue = catalogueList.get(position);
            boolean isPraised = catalogue.isPraise();
            // An already praised entry is cancelled, otherwise praised; setResourceLikeState later
            // applies the count change.
            if (isPraised){
                mPresenter.cancelPraise(catalogue.getId(), position);
            }else{
                mPresenter.praiseCourse(catalogue.getId(), courseUuid,position);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public final void bindCatalogue(Catalogues catalogues){
        // Set first, so that like and collect callbacks arriving later compare against this entry.
        catalogueId = catalogues.getId();
        //点赞选中状态
        mBinding.toPraise.setSelected(catalogues.isPraise());

        infoTitle = catalogues.getInfoTitle();
        infoCover = catalogues.getInfoCover();
        // Remembered so setPlayerUiVisible knows whether to bring the praise badge back.
        hasPraise = catalogues.getPraiseCount() > 0;
        if (hasPraise){
            mBinding.praiseNumber.setVisibility(View.VISIBLE);
            mBinding.praiseNumber.setText(StringUtils.formatCount(catalogues.getPraiseCount()));
        }else{
            mBinding.praiseNumber.setVisibility(View.GONE);
        }
        //视频封面
        mBinding.videoPlayer.setPreview(catalogues.getInfoCover());

        // Duration is formatted from seconds, and watch and like counts are printed with the
        // Chinese locale.
        mBinding.videoTime.setText(TimeUtils.formatSeconds(catalogues.getMediaTime()));
        mBinding.videoWatchCount.setText(String.format(Locale.CHINESE,"%d",catalogues.getActualReadCount()));
        mBinding.videoLike.setText(String.format(Locale.CHINESE,"%d",catalogues.getPraiseCount()));

        mBinding.playerFavor.setSelected(catalogues.isCollect());

        // A run of non-breaking space entities is appended to the title before HTML parsing.
        String titleFirstSpacingHolder = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp";
        mBinding.videoTitle.setText(Html.fromHtml(catalogues.getInfoTitle() + titleFirstSpacingHolder));
        // An empty description shows blank text; otherwise the description is parsed as HTML.
        mBinding.mediaVideoResourceDesc.setText(TextUtils.isEmpty(catalogues.getInfo()) ? "" : Html.fromHtml(catalogues.getInfo()));

        // Reloads comments for this entry; they arrive in showResourceComments.
        mPresenter.loadReviewList(catalogues.getId());
    }

    public final void sendComment(){
        // Visitors go to login; for others, a blank trimmed comment or a missing course uuid sends
        // nothing.
        if (MmkvStore.getInstance().getBoolean("is_visitor")){
            LiveRoomNavigator.openLogin(this);
        }else{
            String content = mBinding.sendTextInput.getText().toString().trim();
            if (TextUtils.isEmpty(content))return;
            if (TextUtils.isEmpty(courseUuid))return;
            try {
                // Submitted against catalogueId, the bound entry, not the player position; success
                // comes back through onResourceEmpty.
                mPresenter.submitReview(catalogueId,content,courseUuid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void showCommentSuccess() {
        // After the first build, the same centred popup is reused.
        if (commentSuccessPopup != null) {
            commentSuccessPopup.show();
            return;
        }

        com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
        com.orhanobut.dialogplus.ViewHolder popupContentView = new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_comment_success);

        builder.setContentHolder(popupContentView);
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setGravity(Gravity.CENTER);

        commentSuccessPopup = builder.create();
        TextView commentSuccessConfirmPopupImageButton = (TextView) commentSuccessPopup.findViewById(R.id.dialog_comment_success_confirm);
        // The popup's confirm text only dismisses the popup.
        commentSuccessConfirmPopupImageButton.setOnClickListener(view -> {
            commentSuccessPopup.dismiss();
        });

        commentSuccessPopup.show();
    }

    public void showPlayerList(int position){
        // Reuse path: it needs both the popup and the adapter, which is why onNewIntent nulling
        // the adapter forces a rebuild.
        if (playerListPopup != null && playerListAdapter != null){
            playerListAdapter.setPlayingPosition(position);
            playerListPopup.show();
            return;
        }

        // Cannot build before showResourceData has supplied the catalogue.
        if (catalogueList == null)return;

        TitleRecycleView listView = new TitleRecycleView(this);
        listView.setRcyTitle("倒序");
        listView.setTitleSize(16);
        listView.setTextColor(androidx.core.content.ContextCompat.getColor(App.getContext(),R.color.title_text_color));
        listView.showSubImageOnly();
        listView.setTitleDrawables(R.drawable.ic_positive_order,0);

        // The adapter is given the same list instance plus the purchase flag, both read at build
        // time.
        playerListAdapter = new MediaResourcePlayerListRecycleViewAdapter(catalogueList,isPurchased);
        listView.setListAdapter(playerListAdapter);
        playerListAdapter.setOnItemClickListener((adapter, view, position1) -> {
            Catalogues catalogue = catalogueList.get(position1);
            // Entries with freeSee 0 are refused with a toast unless the resource is purchased.
            if (catalogue.getFreeSee() == 0 && !isPurchased){
                ToastUtils.show("该课程需要购买后,才能学习");
                return;
            }
            // Binds the details, requests the media and highlights the row; the popup stays open.
            bindCatalogue(catalogue);
            LogUtils.logInfo(logTag(),"position:" + position1 + ";");
            mPresenter.loadMediaUrl(catalogue.getId(),position1);
            playerListAdapter.setPlayingPosition(position1);
        });

        // A 16 dp top padding converted to pixels; the popup height comes from a fixed dimension.
        int padding = DisplayUtils.dpToPx(App.getContext(),16.0F);

        com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
        com.orhanobut.dialogplus.ViewHolder popupContentView = new com.orhanobut.dialogplus.ViewHolder(listView);

        builder.setContentHolder(popupContentView);
        builder.setGravity(Gravity.BOTTOM);
        builder.setPadding(0,padding,0,0);
        builder.setContentBackgroundResource(R.drawable.shape_bottom_popup_corner_bg);
        builder.setContentHeight((int)getResources().getDimension(R.dimen.app_bottom_pop_window_height));

        playerListPopup = builder.create();
        TitleRecycleView view = (TitleRecycleView) playerListPopup.getHolderView();

        // The title row's image closes the popup.
        view.setOnSubImageClickListener(view1 -> playerListPopup.dismiss());
    }

    public final void openWeChatConsult(){
        // No account, as in audit mode, means no dialog; otherwise the first dialog is cached and
        // re-shown.
        if (weChatAccount == null)return;
        if (weChatPopup != null){
            weChatPopup.show();
            return;
        }

        // The event tag is built from the resource type, e.g. type 3 gives "event_3".
        weChatPopup = DialogFactory.showWeChatNumberDialog(this,weChatAccount,mentorPictureUrl,mentorName,String.format(Locale.CHINESE,"event_%d",resourceType));
    }

    public final void showShareDialog(){
        if (sharePopup != null){
            sharePopup.show();
            return;
        }

        // Built once; later taps re-show it, and the lambda reads the current fields at click
        // time.
        sharePopup = DialogFactory.showShareDialog(this,view -> {
            switch (view.getId()){
                case R.id.dialog_share_to_we_chat_friends:
                    // Friends and Moments get the same title, an empty description, the cover and
                    // the share URL.
                    ShareUtils.shareToWechat(infoTitle,"",infoCover,shareUrl);
                    break;
                case R.id.dialog_share_to_we_chat_moments:
                    ShareUtils.shareToWechatMoments(infoTitle,"",infoCover,shareUrl);
                    break;

                case R.id.dialog_share_poster:
                    // A poster already known skips the request; otherwise requestPoster's answer
                    // arrives in showResourceTitle, which runs the same dismiss-and-timer steps.
                    if (!TextUtils.isEmpty(posterUrl)){
                        sharePopup.dismiss();
                        startPosterTimer();
                    }else{
                        try {
                            mPresenter.requestPoster(courseUuid,shareUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        });

    }

    public final void bindTeacher(ResourceDataMode resourceDataMode){
        mBinding.toolBar.setTeacherName(resourceDataMode.getMentorName());
        mBinding.toolBar.setHeaderIcon(resourceDataMode.getMentorPictureUrl());
        // Unlike openWeChatConsult, this builds a new dialog on every tap, without the
        // null-account check.
        mBinding.toolBar.setOnGetWeChatListener(view -> {
            DialogFactory.showWeChatNumberDialog(this,weChatAccount,mentorPictureUrl,mentorName,String.format(Locale.CHINESE,"event_%d",resourceDataMode.getType()));
        });
        mBinding.toolBar.setOnHeaderIconClickListener(() -> {
            // The toolbar avatar opens the teacher page only when a mentor uuid exists; the
            // teacher card below opens it without that check.
            if (TextUtils.isEmpty(resourceDataMode.getMentorUuid())){
                LogUtils.logInfo(logTag(),"teacher id is null");
            }else{
                Intent intent = new Intent(this, TeacherHomePageActivity.class);
                intent.putExtra("details_id", resourceDataMode.getMentorUuid());
                startActivity(intent);
            }
        });


        mBinding.teacherName.setText(resourceDataMode.getMentorName());
        GlideUtils.loadCircleImage(resourceDataMode.getMentorPictureUrl(),mBinding.teacherHeader);
        mBinding.teacherIntroduce.setText(resourceDataMode.getMentorTeamIntroduce());
        mBinding.videoTeacherLayout.setOnClickListener(view -> {
            Intent intent = new Intent(this, TeacherHomePageActivity.class);
            intent.putExtra("details_id", resourceDataMode.getMentorUuid());
            startActivity(intent);
        });
    }

    /**
     * The parameter is true while the keyboard is shown: the action icons and badges hide and the
     * send button appears.
     */
    public final void setPlayerUiVisible(boolean fullScreen){
        int visibility = fullScreen ? View.GONE : View.VISIBLE;
        mBinding.sendText.setVisibility(visibility);
        mBinding.toPraise.setVisibility(visibility);
        mBinding.toPraise.setVisibility(visibility);
        mBinding.share.setVisibility(visibility);
        if (!App.isAudit){
            mBinding.weChat.setVisibility(visibility);
        }

        // Badges only come back when they had content, so an empty comment or praise count stays
        // hidden.
        if (hasReviews){
            mBinding.commentNumber.setVisibility(visibility);
        }
        if (hasPraise){
            mBinding.praiseNumber.setVisibility(visibility);
        }
        mBinding.sendTextButton.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        ConstraintLayout.LayoutParams sendTextInputLayoutParams = (ConstraintLayout.LayoutParams) mBinding.sendTextInput.getLayoutParams();
        // Moves the input's end constraint so it stretches up to whichever send control is
        // visible.
        sendTextInputLayoutParams.endToStart = fullScreen ? R.id.video_resource_send_text_btn : R.id.video_resource_send_text;
        mBinding.sendTextInput.setLayoutParams(sendTextInputLayoutParams);
    }


    public KeyboardHeightObserver.KeyboardListener keyboardListener = new KeyboardHeightObserver.KeyboardListener(){

        @Override
        public void onKeyboardHidden() {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.sendMessageLayout.getLayoutParams();
            // Drops the comment bar back to the bottom and restores the action icons.
            layoutParams.bottomMargin = 0;
            mBinding.sendMessageLayout.setLayoutParams(layoutParams);
            setPlayerUiVisible(false);
        }

        @Override
        public void onKeyboardShown(int keyboardHeight) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.sendMessageLayout.getLayoutParams();
            // Lifts the bar by the keyboard height less the status bar and 15 px, e.g. 900 − 60 −
            // 15 = 825.
            layoutParams.bottomMargin = keyboardHeight - DisplayUtils.getStatusBarHeight(App.getContext()) - 15;
            mBinding.sendMessageLayout.setLayoutParams(layoutParams);
            setPlayerUiVisible(true);
        }
    };

    /**
     * 设置全屏模式
     * @param fullScreen 是否全屏模式
     */
    public void setFullScreen(boolean fullScreen){
        int requestedOrientation = fullScreen ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Orientation is requested first; the toolbar and comment bar hide in full screen.
        setRequestedOrientation(requestedOrientation);

        mBinding.toolBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        mBinding.sendMessageLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);

        // Screen size is read here and passed to the player to size itself for the new mode.
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        mBinding.videoPlayer.setFullScreen(fullScreen,screenWidth,screenHeight);
    }

    public final void startPosterTimer(){
        // One timer firing shows the poster dialog; the dialog's click starts saving the image and
        // returns false.
        timerDisposable = ImageSaver.getInstance().startTimer(aLong -> {
            DialogFactory.showPosterDialog(this,posterUrl,view1 -> {
                saveDisposable = ImageSaver.getInstance().saveImage(posterUrl);
                return false;
            });
            // The timer disposes itself after its first firing, so only one poster dialog is shown
            // per call.
            if (timerDisposable != null && !timerDisposable.isDisposed()){
                timerDisposable.dispose();
            }
        });
    }

}
