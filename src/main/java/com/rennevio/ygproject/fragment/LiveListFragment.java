/*
 * Shows the live sessions returned for the is_order flag and lets the user open a live room or
 * toggle a subscription from a row button. Every load goes through
 * mPresenter.loadSubscribedLiveList(isOrder). showRecommendedLives puts a returned list into the
 * view, and setFollowState updates one row after a subscription change. The other LiveRoomView
 * callbacks are passed on unchanged to LiveRoomViewUtils with this fragment.
 */
package com.rennevio.ygproject.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.mvp.view.LiveRoomView;
import app.mvp.view.LiveRoomViewUtils;
import app.presenter.LiveRoomPresenter;
import app.ui.binding.CustomRecycleViewBinding;
import app.util.LiveRoomNavigator;
import app.util.MmkvStore;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.LiveRoomActivity;
import com.rennevio.ygproject.adapter.LiveRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.mode.ChatMessageBody;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.LiveTrackInfo;
import com.rennevio.ygproject.mode.LiveUserStateMode;

import java.util.ArrayList;

/**
 * 正在直播/直播预约
 */

public class LiveListFragment extends BaseFragment<LiveRoomPresenter, CustomRecycleViewBinding> implements LiveRoomView {
    public LiveRecycleViewAdapter adapter;
    /**
     * This class only ever sets it to false, so unless other code sets it to true, every resume
     * reloads the list.
     */
    public boolean needsReload;
    /**
     * Stays false when the fragment has no arguments.
     */
    public boolean isOrder;

    @Override
    public void initView() {
        if (getArguments() != null) {
            isOrder = getArguments().getBoolean("is_order");
        }
        mBinding.recycleView.setRefreshEnabled(false);
        mBinding.recycleView.disableLoadMore();
        adapter = new LiveRecycleViewAdapter(R.layout.item_live);
        mBinding.recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LiveMode mode = (LiveMode) adapter.getItem(position);
            if (mode == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), LiveRoomActivity.class);
            // Uses the same "live_info" extra key as the home feed's live rows.
            intent.putExtra("live_info", (Parcelable) mode);
            startActivity(intent);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Visitors are sent to login before any subscription change is tried.
            if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                LiveRoomNavigator.openLogin(getActivity());
                return;
            }
            LiveMode liveMode = (LiveMode) adapter.getItem(position);
            if (liveMode == null) {
                return;
            }
            // Chooses the request from the row's current flag; the position is passed so
            // setFollowState can update that same row.
            if (liveMode.getIsCollect()) {
                mPresenter.unsubscribe(liveMode.getId(), position);
            } else {
                mPresenter.subscribe(liveMode.getId(), position);
            }
        });

        // Refresh and load-more both send the same full request with no page index.
        mBinding.recycleView.setOnRefreshLoadListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadSubscribedLiveList(isOrder);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadSubscribedLiveList(isOrder);
            }
        });

        mPresenter.loadSubscribedLiveList(isOrder);
    }

    @Override
    public void setFollowState(boolean subscribed, int pos) {
        // Assumes row pos still holds the item that was clicked when the request went out.
        adapter.getData().get(pos).setIsCollect(subscribed);
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void onPause() {
        super.onPause();
        needsReload = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsReload is false after any pause, so coming back to the fragment requests the list
        // again.
        if (!needsReload) {
            mPresenter.loadSubscribedLiveList(isOrder);
        }
    }

    @Override
    public CustomRecycleViewBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return CustomRecycleViewBinding.inflate(inflater, parent, false);
    }

    @Override
    public LiveRoomPresenter initPresent() {
        return new LiveRoomPresenter();
    }

    @Override
    public void showRecommendedLives(ArrayList<LiveMode> models) {
        mBinding.recycleView.showContent();
        // Load-more is finished before the null check, so a null result still ends the loading
        // state.
        mBinding.recycleView.finishLoadMoreData(models);
        if (models == null) {
            return;
        }
        mBinding.recycleView.updateData(adapter, models);
    }

    @Override
    public void showLiveRooms(ArrayList<LiveMode> list) {
        // This and the callbacks below each pass their arguments straight to the matching
        // LiveRoomViewUtils helper.
        LiveRoomViewUtils.applyLiveRooms(this, list);
    }

    @Override
    public void showUserState(LiveUserStateMode mode) {
        LiveRoomViewUtils.applyUserState(this, mode);
    }

    @Override
    public void showViewers(ArrayList<String> list) {
        LiveRoomViewUtils.applyViewerList(this, list);
    }

    @Override
    public void showChatMessages(ArrayList<ChatMessageBody> list) {
        LiveRoomViewUtils.applyChatList(this, list);
    }

    @Override
    public void showLiveNotice(String notice) {
        LiveRoomViewUtils.applyNotice(this, notice);
    }

    @Override
    public void appendChatMessage(ChatMessageBody message) {
        LiveRoomViewUtils.applyChatMessage(this, message);
    }

    @Override
    public void showLiveInfo(LiveMode mode) {
        LiveRoomViewUtils.applyLiveInfo(this, mode);
    }

    @Override
    public void showLiveStatus(LiveMode mode) {
        LiveRoomViewUtils.applyLiveStatus(this, mode);
    }

    @Override
    public void setMicState(boolean on) {
        LiveRoomViewUtils.applyMicState(this, on);
    }

    @Override
    public void setCameraState(boolean on) {
        LiveRoomViewUtils.applyCameraState(this, on);
    }

    @Override
    public void showToast(String message) {
        LiveRoomViewUtils.applyToast(this, message);
    }

    @Override
    public void showLiveCourses(ArrayList<CourseContentList> list, boolean isNext) {
        LiveRoomViewUtils.applyCourseList(this, list, isNext);
    }

    @Override
    public void onLiveConnected() {
        // The helper names do not match the callback names here (connected → finish, error → stop,
        // ended → refresh, empty → reset), so check the helper before changing either.
        LiveRoomViewUtils.finishLiveRoom(this);
    }

    @Override
    public void showTrackInfo(LiveTrackInfo info) {
        LiveRoomViewUtils.applyTrackInfo(this, info);
    }

    @Override
    public void onLiveError() {
        LiveRoomViewUtils.stopLiveRoom(this);
    }

    @Override
    public void showLiveEnded() {
        LiveRoomViewUtils.refreshLiveRoom(this);
    }

    @Override
    public void showEmptyState() {
        LiveRoomViewUtils.resetLiveRoom(this);
    }

    @Override
    public void updateChatMessage(ChatMessageBody message, int position) {
        LiveRoomViewUtils.applyChatMessageUpdate(this, message, position);
    }
}
