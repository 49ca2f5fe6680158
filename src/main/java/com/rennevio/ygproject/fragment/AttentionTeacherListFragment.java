/*
 * Displays the teachers the user follows in a refreshable recycler view, and opens a teacher's
 * home page when a row is tapped. The fragment serves as the LiveRoomView for a LiveRoomPresenter.
 * initView, pull-to-refresh and onResume all ask the presenter for page 1 of the follow list. The
 * presenter answers through showLiveRooms, which ends the refresh and hands the rows to the
 * adapter. The loaded flag gates the onResume request and is cleared on every pause, while the
 * other view callbacks are passed unchanged to LiveRoomViewUtils with this fragment as the target.
 */
package com.rennevio.ygproject.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.presenter.LiveRoomPresenter;
import app.ui.binding.CustomRecycleViewBinding;
import app.mvp.view.LiveRoomView;
import app.mvp.view.LiveRoomViewUtils;

import com.rennevio.ygproject.activity.TeacherHomePageActivity;
import com.rennevio.ygproject.adapter.AttentionTeacherListRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.mode.ChatMessageBody;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.LiveTrackInfo;
import com.rennevio.ygproject.mode.LiveUserStateMode;

import java.util.ArrayList;

public class AttentionTeacherListFragment
        extends BaseFragment<LiveRoomPresenter, CustomRecycleViewBinding>
        implements LiveRoomView {

    /**
     * Created empty in initView and refilled through updateData with each result of showLiveRooms;
     * the item click listener reads rows from it by position.
     */
    public AttentionTeacherListRecycleViewAdapter adapter;
    /**
     * While false, onResume requests the list again; onPause sets it back to false, so coming back
     * to the fragment after a pause issues a new request.
     */
    public boolean     loaded = false;

    @Override
    public CustomRecycleViewBinding getBinding(LayoutInflater inflater,
                                               ViewGroup container) {
        return CustomRecycleViewBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {

        // Paging is switched off because every request in this fragment asks for page 1 only.
        mBinding.recycleView.disableLoadMore();
        adapter = new AttentionTeacherListRecycleViewAdapter(new ArrayList<>());
        mBinding.recycleView.setAdapter(adapter);

        // Only onRefresh issues a request; onLoadMore is left empty.
        mBinding.recycleView.setOnRefreshLoadListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh asks again for page 1, the same request initView makes.
                mPresenter.loadAttentionList(1);
            }
        });

        // First request; its rows arrive later through showLiveRooms.
        mPresenter.loadAttentionList(1);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            LiveMode liveMode = (LiveMode) adapter.getItem(position);
            // A null row is ignored, so no teacher page is opened without an id.
            if (liveMode == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), TeacherHomePageActivity.class);
            // The teacher page is keyed by the mentor UUID under "details_id"; the receiving
            // activity must read the same key.
            intent.putExtra("details_id", liveMode.getMentorUuid());
            startActivity(intent);
        });
    }

    @Override
    public LiveRoomPresenter initPresent() {
        return new LiveRoomPresenter();
    }


    @Override
    public void showEmptyState() {
        LiveRoomViewUtils.resetLiveRoom(this);
    }

    @Override
    public void showRecommendedLives(ArrayList<LiveMode> mode) {
        LiveRoomViewUtils.applyLiveRooms(this, mode);
    }

    @Override
    public void showLiveRooms(ArrayList<LiveMode> list) {
        // Ends the refresh spinner, then passes the raw result, which may still be null here, to
        // finishLoadMoreData before the null check below.
        mBinding.recycleView.finishRefresh();
        mBinding.recycleView.finishLoadMoreData(list);
        // A null result becomes an empty list, so updateData always receives a non-null list.
        if (list == null) {
            list = new ArrayList<>();
        }
        mBinding.recycleView.updateData(adapter, list);
    }



    @Override
    public void onPause() {
        super.onPause();
        loaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a false flag triggers the request, and onPause always leaves it false.
        if (!loaded) {
            mPresenter.loadAttentionList(1);
        }
    }

    @Override
    public void onLiveError() {
        // Error, connect and end events are not handled here; each one goes to LiveRoomViewUtils
        // with this fragment.
        LiveRoomViewUtils.stopLiveRoom(this);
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
    public void showToast(String message) {
        // Messages, notices and live info are shown through LiveRoomViewUtils rather than by this
        // fragment itself.
        LiveRoomViewUtils.applyToast(this, message);
    }

    @Override
    public void showLiveInfo(LiveMode mode) {
        LiveRoomViewUtils.applyLiveInfo(this, mode);
    }

    @Override
    public void showLiveNotice(String message) {
        LiveRoomViewUtils.applyNotice(this, message);
    }

    @Override
    public void showUserState(LiveUserStateMode mode) {
        LiveRoomViewUtils.applyUserState(this, mode);
    }

    @Override
    public void showLiveCourses(ArrayList<CourseContentList> list, boolean isLive) {
        LiveRoomViewUtils.applyCourseList(this, list, isLive);
    }

    @Override
    public void showLiveStatus(LiveMode mode) {
        LiveRoomViewUtils.applyLiveStatus(this, mode);
    }

    @Override
    public void showTrackInfo(LiveTrackInfo info) {
        LiveRoomViewUtils.applyTrackInfo(this, info);
    }

    @Override
    public void showChatMessages(ArrayList<ChatMessageBody> list) {
        LiveRoomViewUtils.applyChatList(this, list);
    }

    @Override
    public void appendChatMessage(ChatMessageBody message) {
        LiveRoomViewUtils.applyChatMessage(this, message);
    }

    @Override
    public void updateChatMessage(ChatMessageBody message, int count) {
        LiveRoomViewUtils.applyChatMessageUpdate(this, message, count);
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
    public void setFollowState(boolean follow, int count) {
        LiveRoomViewUtils.applyFollowState(this, follow, count);
    }

    @Override
    public void showViewers(ArrayList<String> list) {
        // The viewer list is forwarded in the same way as the other live-room callbacks.
        LiveRoomViewUtils.applyViewerList(this, list);
    }

}
