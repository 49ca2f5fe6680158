/*
 * Shows one community post passed in the "comment_info" parcelable extra, with its author, text,
 * images or first video, like count, liker avatars and a paged comment list, and lets the user
 * like it and post comments. initView depends on communityMode having been set by initIntent; if
 * it is null, only the back button is wired. The presenter answers through showFollowState,
 * showDynamicComments and showDynamicComment. Those callbacks change communityMode's counts and
 * the two adapters' lists in place. A KeyboardHeightObserver created in initView moves the send
 * bar above the keyboard, and onDestroy detaches it.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityCommunityDetailsBinding;
import app.presenter.CommunityPresenter;
import app.util.DisplayUtils;
import app.util.KeyboardHeightObserver;
import app.util.LogUtils;
import app.util.MmkvStore;
import app.util.TimeUtils;
import app.mvp.view.CommunityView;
import app.mvp.view.CommunityViewUtils;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.CommunityCommentDetailsLikeIconRecycleViewAdapter;
import com.rennevio.ygproject.adapter.CommunityCommentRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.community.CommunityMode;
import com.rennevio.ygproject.mode.community.DynamicComments;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

public class CommunityCommentDetailsActivity extends BaseActivity<CommunityPresenter, ActivityCommunityDetailsBinding>
        implements CommunityView {

    /**
     * Backed by dynamicComments itself, so changing that list and then calling
     * notifyDataSetChanged is how the view is updated.
     */
    public CommunityCommentRecycleViewAdapter commentAdapter;
    /**
     * Stays null when initView stops early for a missing post; onDestroy clears it.
     */
    public KeyboardHeightObserver keyboardHelper;
    /**
     * The post being shown; like and comment callbacks change its counts and praise list directly,
     * so the header numbers reflect local changes without a reload.
     */
    public CommunityMode communityMode;
    /**
     * Holds every comment page loaded so far, newest posted comment first.
     */
    public ArrayList<DynamicComments> dynamicComments;
    public CommunityCommentDetailsLikeIconRecycleViewAdapter likeIconAdapter;
    /**
     * Set only when there are more than six liker avatars: a copy of the first six, used as the
     * collapsed starting data; otherwise it stays null.
     */
    public ArrayList<String> praiseNames;
    /**
     * True while the full avatar list is shown; the expand button flips it and showFollowState
     * reads it to choose the cap.
     */
    public boolean expanded = false;
    /**
     * The comment page last asked for, and whether that page came back full (10), so that
     * scrolling to the end asks for the next one.
     */
    public int commentPage = 1;
    /**
     * Set true only when a page returns exactly ten comments; the scroll listener clears it before
     * asking for the next page, so repeated scroll events at the bottom send one request.
     */
    public boolean hasMoreComments;
    /**
     * The comment header text as first laid out, restored once a comment has been posted.
     */
    private CharSequence commentStrText;

    @NonNull
    @Override
    public ActivityCommunityDetailsBinding getLayoutBinding() {
        return ActivityCommunityDetailsBinding.inflate(getLayoutInflater());
    }

    /**
     * Fills the header from communityMode; images win over video, so when both lists are non-empty
     * only the image grid is shown, and only the first video URL is used.
     */
    public final void fillCommentInfo() {
        GlideUtils.loadCircleImage(communityMode.getUserInfo().getHeadUrl(), mBinding.communityDetailsPersonIcon);
        mBinding.communityDetailsPersonName.setText(communityMode.getUserInfo().getName());
        mBinding.communityDetailsContent.setText(communityMode.getContent());
        mBinding.communityDetailsLikeNumber.setChecked(communityMode.isPraise());
        mBinding.communityDetailsCommunityTime.setText(TimeUtils.formatTimeAgo(communityMode.getCreateTime()));
        mBinding.communityDetailsCommentNumber.setText(String.format(Locale.CHINESE, "%d", communityMode.getCommentCount()));
        mBinding.communityDetailsLikeNumber.setText(String.format(Locale.CHINESE, "%d", communityMode.getLikeCount()));
        if (communityMode.getImageList() != null && !communityMode.getImageList().isEmpty()) {
            mBinding.communityDetailsPictureContent.setVisibility(View.VISIBLE);
            mBinding.communityDetailsPictureContent.setImages(communityMode.getImageList(), false);
            // Tapping an image opens MediaPreviewActivity with the whole image list and the tapped
            // position, so the preview can page through all of them.
            mBinding.communityDetailsPictureContent.setOnItemChildClickListener((adapter, view, position) -> {
                Intent intent = new Intent(CommunityCommentDetailsActivity.this, MediaPreviewActivity.class);
                intent.putStringArrayListExtra("picture_list", communityMode.getImageList());
                intent.putExtra("click_position", position);
                startActivity(intent);
            });
        } else if (communityMode.getVideoList() != null && !communityMode.getVideoList().isEmpty()) {
            mBinding.communityDetailsVideoContent.setVisibility(View.VISIBLE);
            mBinding.communityDetailsVideoStart.setVisibility(View.VISIBLE);
            String url = communityMode.getVideoList().get(0);
            GlideUtils.loadVideoCover(url, mBinding.communityDetailsVideoContent, 400, DisplayUtils.dpToPx(App.getContext(), 180.0f));
            mBinding.communityDetailsVideoContent.setOnClickListener(v -> {
                Intent intent = new Intent(CommunityCommentDetailsActivity.this, MediaPreviewActivity.class);
                intent.putExtra("video_url", url);
                startActivity(intent);
            });
        }
    }

    @Override
    public CommunityPresenter initPresent() {
        return new CommunityPresenter();
    }

    /**
     * Applies a praise result: true adds one to the like count and puts this user's avatar URL
     * (the "header_url" entry in MmkvStore) first, false subtracts one and removes the first equal
     * URL. For example count 3 with [a, b, c] and own URL u becomes 4 with [u, a, b, c].
     */
    @Override
    public void showFollowState(boolean followState, int position) {
        String headerUrl = MmkvStore.getInstance().getString("header_url");
        if (followState) {
            communityMode.setLikeCount(communityMode.getLikeCount() + 1);
            communityMode.getDynamicPraiseUser().add(0, headerUrl);
        } else {
            communityMode.setLikeCount(communityMode.getLikeCount() - 1);
            communityMode.getDynamicPraiseUser().remove(headerUrl);
        }
        mBinding.communityDetailsLikeNumber.setText(String.format(Locale.CHINESE, "%d", communityMode.getLikeCount()));
        // Applies the same six-avatar cap as initView unless the list is expanded. The sublist is
        // copied so the adapter does not hold a view into the live list.
        if (!expanded && communityMode.getDynamicPraiseUser().size() > 6) {
            likeIconAdapter.replaceData(new ArrayList<>(communityMode.getDynamicPraiseUser().subList(0, 6)));
        } else {
            likeIconAdapter.replaceData(new ArrayList<>(communityMode.getDynamicPraiseUser()));
        }
        // The marker and divider are hidden once the last liker is removed and shown again as soon
        // as there is one.
        mBinding.communityDetailsLikeRedStart.setVisibility(communityMode.getDynamicPraiseUser().isEmpty() ? View.GONE : View.VISIBLE);
        mBinding.communityDetailsDividerBelowLikeIcon.getRoot().setVisibility(communityMode.getDynamicPraiseUser().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initIntent(Intent intent) {
        communityMode = intent.getParcelableExtra("comment_info");
    }

    @Override
    public void initView() {
        // Wired before the null check so the page can still be closed when no post was passed.
        mBinding.communityDetailsToolBar.setOnBackButtonClickListener(CommunityCommentDetailsActivity.this::finish);
        if (communityMode == null) {
            LogUtils.logDebug(logTag(), "mCommunityMode is null");
            return;
        }
        fillCommentInfo();
        // Attached after fillCommentInfo has set the checked state, so the initial setChecked
        // sends no request; each later toggle calls addPraise or cancelPraise and the result
        // returns through showFollowState.
        mBinding.communityDetailsLikeNumber.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mPresenter.addPraise(communityMode.getId(), 0);
            } else {
                mPresenter.cancelPraise(communityMode.getId(), 0);
            }
        });
        keyboardHelper = new KeyboardHeightObserver(mBinding.communityDetailsRootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.communityDetailsRcy.setLayoutManager(linearLayoutManager);
        // Avatars flow left to right and wrap onto new rows.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(App.getContext());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mBinding.communityDetailsLikeHeaderIconList.setLayoutManager(flexboxLayoutManager);
        // With no likers the marker and divider keep their layout visibility.
        if (!communityMode.getDynamicPraiseUser().isEmpty()) {
            mBinding.communityDetailsLikeRedStart.setVisibility(View.VISIBLE);
            mBinding.communityDetailsDividerBelowLikeIcon.getRoot().setVisibility(View.VISIBLE);
        }
        // For example nine likers: the expand button appears and the adapter starts with a copy of
        // the first six.
        if (communityMode.getDynamicPraiseUser().size() > 6) {
            mBinding.communityDetailsLikeHeaderIconExpand.setVisibility(View.VISIBLE);
            praiseNames = new ArrayList<>(communityMode.getDynamicPraiseUser().subList(0, 6));
        }
        // With six or fewer likers the adapter receives the live praise list itself rather than a
        // copy.
        likeIconAdapter = new CommunityCommentDetailsLikeIconRecycleViewAdapter(praiseNames == null ? communityMode.getDynamicPraiseUser() : praiseNames);
        mBinding.communityDetailsLikeHeaderIconList.setAdapter(likeIconAdapter);
        // Collapsing swaps in a fresh copy of the first six, expanding swaps in the live list; the
        // flag flips after the swap, so the branch reads the state before the tap.
        mBinding.communityDetailsLikeHeaderIconExpand.setOnClickListener(v -> {
            if (expanded) {
                mBinding.communityDetailsLikeHeaderIconExpand.setText(R.string.expand);
                mBinding.communityDetailsLikeHeaderIconExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_expand, 0);
                likeIconAdapter.replaceData(new ArrayList<>(communityMode.getDynamicPraiseUser().subList(0, 6)));
            } else {
                mBinding.communityDetailsLikeHeaderIconExpand.setText(R.string.tuck_up);
                mBinding.communityDetailsLikeHeaderIconExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_fold, 0);
                likeIconAdapter.replaceData(communityMode.getDynamicPraiseUser());
            }
            expanded = !expanded;
        });
        // Created before the adapter so the adapter and the callbacks share this one list.
        dynamicComments = new ArrayList<>();
        // Captured before showDynamicComments can replace it with the no-comment text, so
        // showDynamicComment can put it back.
        commentStrText = mBinding.communityDetailsCommentStr.getText();
        commentAdapter = new CommunityCommentRecycleViewAdapter(R.layout.item_community_details, dynamicComments);
        mBinding.communityDetailsRcy.setAdapter(commentAdapter);
        // Page 1 matches the starting value of commentPage.
        mPresenter.loadComments(communityMode.getId(), 1);
        findViewById(R.id.community_details_scroll).setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (hasMoreComments && !v.canScrollVertically(1)) {
                hasMoreComments = false;
                // Pre-increment, so the first load at the bottom asks for page 2.
                mPresenter.loadComments(communityMode.getId(), ++commentPage);
            }
        });
        keyboardHelper.addListener(keyboardListener);
        // Null or whitespace-only input is ignored. The button stays disabled while a post is
        // outstanding and is enabled again by showDynamicComment, or at once when postComment
        // throws JSONException.
        mBinding.communityDetailsCommentSendBtn.setOnClickListener(v -> {
            if (mBinding.communityDetailsCommentEditText.getText() == null) {
                return;
            }
            String commentText = mBinding.communityDetailsCommentEditText.getText().toString().trim();
            if (TextUtils.isEmpty(commentText)) {
                return;
            }
            try {
                mPresenter.postComment(commentText, communityMode.getId(), 0);
                mBinding.communityDetailsCommentSendBtn.setEnabled(false);
            } catch (JSONException e) {
                e.printStackTrace();
                mBinding.communityDetailsCommentSendBtn.setEnabled(true);
            }
        });
    }


    @Override
    public void showDynamicComment(DynamicComments dynamicComment) {
        mBinding.communityDetailsCommentSendBtn.setEnabled(true);
        mBinding.communityDetailsCommentEditText.setText(null);
        if (keyboardHelper != null) {
            keyboardHelper.attachEditText(mBinding.communityDetailsCommentEditText);
        }
        ToastUtils.show("你的评论已提交");
        mBinding.communityDetailsCommentStr.setText(commentStrText);
        // The new comment is the newest, so it goes first.
        dynamicComments.add(0, dynamicComment);
        commentAdapter.notifyDataSetChanged();
        communityMode.setCommentCount(communityMode.getCommentCount() + 1);
        mBinding.communityDetailsCommentNumber.setText(String.format(Locale.CHINESE, "%d", communityMode.getCommentCount()));
    }

    @Override
    public void onDestroy() {
        // initView returns before creating the observer when no comment info was passed
        if (keyboardHelper != null) {
            keyboardHelper.removeListener(keyboardListener);
        }
        keyboardHelper = null;
        super.onDestroy();
    }

    /**
     * Moves the send bar with the keyboard by changing its ConstraintLayout bottom margin.
     */
    public KeyboardHeightObserver.KeyboardListener keyboardListener = new KeyboardHeightObserver.KeyboardListener() {
        @Override
        public void onKeyboardShown(int keyboardHeightInPx) {
            LogUtils.logInfo(logTag(), "keyboardHeightInPx" + keyboardHeightInPx);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.communityDetailsSendMessageLayout.getLayoutParams();
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            // Margin is keyboard height minus status bar height minus 15 px; for example a 900 px
            // keyboard with a 60 px status bar gives 825.
            layoutParams.bottomMargin = keyboardHeightInPx - DisplayUtils.getStatusBarHeight(App.getContext()) - 15;
            mBinding.communityDetailsSendMessageLayout.setLayoutParams(layoutParams);
        }

        @Override
        public void onKeyboardHidden() {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.communityDetailsSendMessageLayout.getLayoutParams();
            // Only the margin is reset; the bottom-to-parent constraint set when the keyboard was
            // shown stays in place.
            layoutParams.bottomMargin = 0;
            mBinding.communityDetailsSendMessageLayout.setLayoutParams(layoutParams);
        }
    };

    /**
     * A null or empty result shows the no-comment text (when nothing is listed) and leaves the list untouched. Otherwise
     * the comments are appended, so repeated loads accumulate rather than replace.
     */
    @Override
    public void showDynamicComments(ArrayList<DynamicComments> comments) {
        if (comments == null || comments.isEmpty()) {
            if (dynamicComments.isEmpty()) mBinding.communityDetailsCommentStr.setText(R.string.have_no_comment);
            return;
        }
        dynamicComments.addAll(comments);
        commentAdapter.notifyDataSetChanged();
        // A page of seven stops paging. An empty page returns early, so the flag stays false after
        // the scroll listener cleared it.
        hasMoreComments = comments.size() == 10;
    }

    @Override
    public void showCommunityList(ArrayList<CommunityMode> communityModes) {
        CommunityViewUtils.applyCommunityList(this, communityModes);
    }
}
