/*
 * Shows a pull-to-refresh list of live sessions and lets the user open one or toggle a
 * subscription on it. initView builds the adapter, wires the click and refresh handlers, and
 * starts the first load. LiveRoomPresenter loads the list, and its results come back through the
 * LiveRoomView callbacks. showRecommendedLives fills the list, and setFollowState updates a single
 * row after a subscription change. Every other LiveRoomView callback is forwarded to
 * LiveRoomViewUtils with this fragment as the target.
 */
package com.rennevio.ygproject.fragment.main;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.FragmentLiveBinding;
import app.presenter.LiveRoomPresenter;
import app.mvp.view.LiveRoomView;
import app.mvp.view.LiveRoomViewUtils;
import app.util.DisplayUtils;
import app.util.LiveRoomNavigator;
import app.util.MmkvStore;

import com.rennevio.ygproject.App;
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

public class LiveFragment extends BaseFragment<LiveRoomPresenter, FragmentLiveBinding> implements LiveRoomView {

    /**
     * Created in initView. Every handler that reads rows or refreshes them uses this adapter, so
     * nothing may touch it before initView has run.
     */
    public LiveRecycleViewAdapter liveAdapter;
    /**
     * This flag decides whether onResume reloads the list. The code shown here only ever assigns
     * it false, in onPause.
     */
    public boolean paused;

    @Override
    public LiveRoomPresenter initPresent() {
        return new LiveRoomPresenter();
    }

    @Override
    public FragmentLiveBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLiveBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // The title gets 10dp of padding below it, and the status bar height plus 10dp above it,
        // so its text sits clear of the status bar.
        int padding = DisplayUtils.dpToPx(App.getContext(), 10.0F);
        mBinding.liveTitle.setPadding(0, DisplayUtils.getStatusBarHeight(App.getContext()) + padding, 0, padding);

        // Only pull-to-refresh is enabled. The presenter reloads the whole list each time, so
        // there is no paging.
        mBinding.liveRecycleView.setLoadMoreEnabled(false);
        mBinding.liveRecycleView.setRefreshEnabled(true);

        liveAdapter = new LiveRecycleViewAdapter(R.layout.item_live);

        mBinding.liveRecycleView.setAdapter(liveAdapter);

        // A tap on a row opens the live room and passes the row's LiveMode along as a Parcelable.
        // A null item is ignored.
        liveAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveMode liveMode = (LiveMode) adapter.getItem(position);
            if (liveMode == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), LiveRoomActivity.class);
            intent.putExtra("live_info", (Parcelable) liveMode);
            startActivity(intent);
        });

        // Taps on a row's child view toggle its subscription. Visitors are sent to the login
        // screen first and never reach the presenter.
        liveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                LiveRoomNavigator.openLogin(getActivity());
                return;
            }
            LiveMode liveMode = (LiveMode) adapter.getItem(position);
            if (liveMode == null) {
                return;
            }
            // The current isCollect value decides the direction of the toggle. The row position
            // goes to the presenter alongside the id, and setFollowState takes that same position.
            if (liveMode.getIsCollect()) {
                mPresenter.unsubscribe(liveMode.getId(), position);
            } else {
                mPresenter.subscribe(liveMode.getId(), position);
            }
        });

        // A pull reloads the same list that initView loads at startup.
        mBinding.liveRecycleView.setOnRefreshListener(refreshLayout -> mPresenter.loadLiveList());

        mPresenter.loadLiveList();
    }

    @Override
    public void showRecommendedLives(ArrayList<LiveMode> liveModes) {
        // The refresh is finished and the content shown before the null check. The refresh
        // indicator therefore stops even when no list arrives.
        mBinding.liveRecycleView.finishRefresh();

        mBinding.liveRecycleView.showContent();

        if (liveModes == null) {
            return;
        }

        mBinding.liveRecycleView.updateData(liveAdapter, liveModes);
    }

    @Override
    public void setFollowState(boolean state, int position) {
        // The position must still be inside the adapter's current data. Only that row is re-bound,
        // not the whole list.
        liveAdapter.getData().get(position).setIsCollect(state);

        liveAdapter.notifyItemChanged(position);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Because this sets the flag to false, the check in onResume passes on the next resume.
        paused = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the fragment resumes while the flag is false, the list is reloaded.
        if (!paused) {
            mPresenter.loadLiveList();
        }
    }

    @Override
    public void showLiveCourses(ArrayList<CourseContentList> courseList, boolean isYouKe) {
        // This callback and every later LiveRoomView callback hand their data to LiveRoomViewUtils
        // with this fragment as the target.
        LiveRoomViewUtils.applyCourseList(this, courseList, isYouKe);
    }

    @Override
    public void showLiveInfo(LiveMode liveMode) {
        LiveRoomViewUtils.applyLiveInfo(this, liveMode);
    }

    @Override
    public void showChatMessages(ArrayList<ChatMessageBody> chatMessageBody) {
        LiveRoomViewUtils.applyChatList(this, chatMessageBody);
    }

    @Override
    public void showViewers(ArrayList<String> userList) {
        LiveRoomViewUtils.applyViewerList(this, userList);
    }

    @Override
    public void showUserState(LiveUserStateMode userState) {
        LiveRoomViewUtils.applyUserState(this, userState);
    }

    @Override
    public void showTrackInfo(LiveTrackInfo trackInfo) {
        LiveRoomViewUtils.applyTrackInfo(this, trackInfo);
    }

    @Override
    public void appendChatMessage(ChatMessageBody currentMessage) {
        LiveRoomViewUtils.applyChatMessage(this, currentMessage);
    }

    @Override
    public void updateChatMessage(ChatMessageBody currentMessage, int position) {
        LiveRoomViewUtils.applyChatMessageUpdate(this, currentMessage, position);
    }

    @Override
    public void showLiveStatus(LiveMode liveInfo) {
        LiveRoomViewUtils.applyLiveStatus(this, liveInfo);
    }

    @Override
    public void setMicState(boolean state) {
        LiveRoomViewUtils.applyMicState(this, state);
    }

    @Override
    public void setCameraState(boolean state) {
        LiveRoomViewUtils.applyCameraState(this, state);
    }

    @Override
    public void showToast(String message) {
        LiveRoomViewUtils.applyToast(this, message);
    }

    @Override
    public void showLiveNotice(String message) {
        LiveRoomViewUtils.applyNotice(this, message);
    }

    @Override
    public void showLiveRooms(ArrayList<LiveMode> liveRoomList) {
        LiveRoomViewUtils.applyRecommendedLives(this, liveRoomList);
    }

    @Override
    public void onLiveConnected() {
        LiveRoomViewUtils.finishLiveRoom(this);
    }

    @Override
    public void showLiveEnded() {
        LiveRoomViewUtils.refreshLiveRoom(this);
    }

    @Override
    public void onLiveError() {
        LiveRoomViewUtils.stopLiveRoom(this);
    }

    @Override
    public void showEmptyState() {
        LiveRoomViewUtils.resetLiveRoom(this);
    }
}
