/*
 * Mentor profile page: a header holding the mentor's picture, name, follower count, introduction,
 * follow button and tabs sits above a paged course list. initView closes the screen when
 * initIntent found no details_id. Otherwise it requests the mentor detail, which returns through
 * showLiveStatus, and the courses through loadData, which return through showLiveCourses.
 * pageIndex and isReviewTab are the shared query state: switching tabs resets the page to 1 and
 * chooses the review or text list, while load-more raises the page. Follow changes arrive through
 * setMicState, and most other LiveRoomView callbacks hand this activity to LiveRoomViewUtils.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.binding.ActivityTeacherHomePageBinding;
import app.presenter.LiveRoomPresenter;
import app.mvp.view.LiveRoomView;
import app.mvp.view.LiveRoomViewUtils;
import app.util.DisplayUtils;
import app.util.LiveRoomNavigator;
import app.util.MmkvStore;
import app.util.ResourceNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.DetailsGuessYouLikeRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ChatMessageBody;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.LiveTrackInfo;
import com.rennevio.ygproject.mode.LiveUserStateMode;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.CustomExpandTextView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

public class TeacherHomePageActivity extends BaseActivity<LiveRoomPresenter, ActivityTeacherHomePageBinding> implements LiveRoomView {
    /**
     * Mentor id from the details_id extra; it is sent with the detail, follow, unfollow and course
     * requests.
     */
    public String detailsId;
    public DetailsGuessYouLikeRecycleViewAdapter guessAdapter;
    /**
     * One-based course page: showLiveCourses replaces the list on page 1 and appends on later
     * pages.
     */
    public int pageIndex = 1;

    /**
     * These header views are looked up in the header layout inflated in initView and stay null
     * until then.
     */
    public ImageView teacherBgImage;
    public ImageView teacherIcon;
    public TextView followerCountText;
    public TextView teacherNameText;
    public TextView followButton;
    public CustomExpandTextView introduceText;
    public RadioGroup tabRadioGroup;
    /**
     * True while the review tab is checked; it decides which course list loadData asks for.
     */
    public boolean isReviewTab = false;

    /**
     * Shared item click handler: null items are ignored, and any other item opens through
     * ResourceNavigator.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        CourseContentList item = (CourseContentList) adapter.getItem(position);
        if (item == null) {
            return;
        }
        ResourceNavigator.openCourseContent(item, this);
    };

    @Override
    public ActivityTeacherHomePageBinding getLayoutBinding() {
        return ActivityTeacherHomePageBinding.inflate(getLayoutInflater());
    }

    @Override
    public LiveRoomPresenter initPresent() {
        return new LiveRoomPresenter();
    }

    @Override
    public void initIntent(Intent intent) {
        // getStringExtra returns null when the extra is missing; initView checks for this.
        detailsId = intent.getStringExtra("details_id");
    }

    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        immersionBar.init();
    }

    @Override
    public void initView() {

        // A null or empty id closes the screen before any view or request is set up.
        if (TextUtils.isEmpty(detailsId)) {
            finish();
            return;
        }
        // The header is inflated with no parent because the adapter hosts it, at header position 0
        // below.
        View teacherHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_teacher_layout_header, null, false);

        teacherBgImage = teacherHeaderView.findViewById(R.id.teacher_home_pager_image_bg);
        teacherIcon = teacherHeaderView.findViewById(R.id.teacher_home_pager_teacher_icon);
        followerCountText = teacherHeaderView.findViewById(R.id.teacher_home_pager_living_teacher_follow);
        teacherNameText = teacherHeaderView.findViewById(R.id.teacher_home_pager_living_teacher_name);
        followButton = teacherHeaderView.findViewById(R.id.teacher_home_pager_follow_teacher_btn);
        introduceText = teacherHeaderView.findViewById(R.id.living_teacher_teacher_introduce);
        tabRadioGroup = teacherHeaderView.findViewById(R.id.teacher_home_pager_radio_group);

        int statusBarHeight = DisplayUtils.getStatusBarHeight(App.getContext());
        mBinding.teacherHomePagerToolBar.setPadding(0, statusBarHeight, 0, 0);
        mBinding.teacherHomePagerToolBar.setOnBackButtonClickListener(this::finish);

        // Load-more starts off, pull-to-refresh stays off, and the loading state lasts until
        // showLiveStatus calls showContent.
        mBinding.teacherHomePagerViewPagerList.disableLoadMore();
        mBinding.teacherHomePagerViewPagerList.showLoading();
        mBinding.teacherHomePagerViewPagerList.setRefreshEnabled(false);

        //设置适配器
        guessAdapter = new DetailsGuessYouLikeRecycleViewAdapter();
        mBinding.teacherHomePagerViewPagerList.setAdapter(guessAdapter);
        guessAdapter.addHeaderView(teacherHeaderView, 0);

        guessAdapter.setOnItemClickListener(itemClickListener);
        // Load-more requests the next page of the current tab; after page 1, for example, it asks
        // for page 2.
        mBinding.teacherHomePagerViewPagerList.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            loadData();
        });
        mPresenter.loadMentorDetail(detailsId);

        // The listener is registered before the check call below, so that call can trigger the
        // first course load.
        tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Going back to page 1 makes showLiveCourses replace the list instead of appending to
            // the other tab's items.
            pageIndex = 1;
            mBinding.teacherHomePagerViewPagerList.finishLoadMoreFlag(false);
            int checkedRadioButtonId = group.getCheckedRadioButtonId();
            // Any checked id other than the review button, including the text button, selects the
            // non-review list.
            isReviewTab = checkedRadioButtonId == R.id.teacher_home_pager_review_radio_btn;
            loadData();
        });
        // The text tab is checked by default.
        tabRadioGroup.check(R.id.teacher_home_pager_text_radio_btn);
    }

    @Override
    public void showChatMessages(ArrayList<ChatMessageBody> chatMessages) {
        LiveRoomViewUtils.applyChatList(this, chatMessages);
    }

    @Override
    public void appendChatMessage(ChatMessageBody chatMessage) {
        LiveRoomViewUtils.applyChatMessage(this, chatMessage);
    }

    @Override
    public void showViewers(ArrayList<String> viewerList) {
        LiveRoomViewUtils.applyViewerList(this, viewerList);
    }

    @Override
    public void showLiveStatus(LiveMode liveDetail) {
        mBinding.teacherHomePagerViewPagerList.showContent();

        // The background requests a 576x288 resized image and the avatar a 200x200 one (100*2),
        // shown cropped to a circle.
        GlideUtils.loadImage(GlideUtils.resizeUrl(liveDetail.getMentorTeamPicture(), 576, 288), teacherBgImage);
        GlideUtils.loadCircleImage(GlideUtils.resizeUrl(liveDetail.getMentorPictureUrl(), 100 * 2, 100 * 2), teacherIcon);
        teacherNameText.setText(liveDetail.getMentorName());
        // A count of 12, for example, shows as 关注数: 12.
        followerCountText.setText(String.format(Locale.CHINESE, "关注数: %d", liveDetail.getMentorAttentionCount()));
        introduceText.setHtml(liveDetail.getMentorTeamIntroduce());
        // Only the followed case is applied here; when the mentor is not followed, the button
        // keeps its current text and selection.
        if (liveDetail.getIsAttention()) {
            followButton.setText("已关注");
            followButton.setSelected(true);
        }

        // The listener is set again on every call. Visitors are sent to login, and otherwise the
        // button's selected state chooses between unfollow and follow.
        followButton.setOnClickListener(v -> {
            if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                LiveRoomNavigator.openLogin(this);
                return;
            }
            if (followButton.isSelected()) {
                mPresenter.unattendMentor(detailsId);
            } else {
                mPresenter.attendMentor(detailsId);
            }
        });
    }

    @Override
    public void setMicState(boolean isMicOn) {
        // Here the flag controls the follow button: true marks it selected with 已关注, and false
        // clears the selection and shows 关注导师.
        followButton.setSelected(isMicOn);
        if (isMicOn) {
            followButton.setText("已关注");
        } else {
            followButton.setText("关注导师");
        }
    }

    @Override
    public void showLiveInfo(LiveMode liveDetail) {
        // This and the following LiveRoomView callbacks pass this activity unchanged to
        // LiveRoomViewUtils.
        LiveRoomViewUtils.applyLiveInfo(this, liveDetail);
    }

    @Override
    public void showTrackInfo(LiveTrackInfo trackInfo) {
        LiveRoomViewUtils.applyTrackInfo(this, trackInfo);
    }

    @Override
    public void showRecommendedLives(ArrayList<LiveMode> recommendedLives) {
        LiveRoomViewUtils.applyRecommendedLives(this, recommendedLives);
    }

    @Override
    public void showLiveEnded() {
        LiveRoomViewUtils.refreshLiveRoom(this);
    }

    @Override
    public void showLiveNotice(String noticeContent) {
        LiveRoomViewUtils.applyNotice(this, noticeContent);
    }

    @Override
    public void setFollowState(boolean isFollowed, int followCount) {
        LiveRoomViewUtils.applyFollowState(this, isFollowed, followCount);
    }

    @Override
    public void setCameraState(boolean isCameraOn) {
        LiveRoomViewUtils.applyCameraState(this, isCameraOn);
    }

    @Override
    public void showUserState(LiveUserStateMode state) {
        LiveRoomViewUtils.applyUserState(this, state);
    }

    @Override
    public void onLiveConnected() {
        LiveRoomViewUtils.finishLiveRoom(this);
    }

    @Override
    public void onLiveError() {
        LiveRoomViewUtils.stopLiveRoom(this);
    }

    @Override
    public void updateChatMessage(ChatMessageBody chatMessage, int position) {
        LiveRoomViewUtils.applyChatMessageUpdate(this, chatMessage, position);
    }

    @Override
    public void showLiveRooms(ArrayList<LiveMode> liveRooms) {
        LiveRoomViewUtils.applyLiveRooms(this, liveRooms);
    }

    @Override
    public void showToast(String message) {
        LiveRoomViewUtils.applyToast(this, message);
    }

    @Override
    public void showEmptyState() {
        LiveRoomViewUtils.resetLiveRoom(this);
    }

    @Override
    public void showLiveCourses(ArrayList<CourseContentList> courses, boolean isReview) {
        // The raw result, possibly null, goes to finishLoadMoreData first; only the adapter calls
        // receive the empty-list substitute.
        mBinding.teacherHomePagerViewPagerList.finishLoadMoreData(courses);
        if (courses == null) {
            courses = new ArrayList<>();
        }

        // Page 1 replaces the list, as after a tab switch; later pages append, so page 2's items
        // follow page 1's.
        if (pageIndex == 1) {
            guessAdapter.replaceData(courses);
        } else {
            guessAdapter.addData(courses);
        }
    }

    public final void loadData() {
        try {
            // A JSONException is printed and not rethrown; pageIndex keeps the value the caller
            // set.
            mPresenter.loadColumnCourses(detailsId, pageIndex, isReviewTab);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
