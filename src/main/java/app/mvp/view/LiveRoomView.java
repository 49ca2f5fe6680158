/*
 * Declares the live-room callback contract. It covers user state, viewers, chat messages (full
 * list, appended or updated by position), notices, and live info and status. It also covers mic
 * and camera toggles, toasts, course and room lists, connection and error signals, end and empty
 * states, and follow state.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.ChatMessageBody;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.LiveTrackInfo;
import com.rennevio.ygproject.mode.LiveUserStateMode;

import java.util.ArrayList;

public interface LiveRoomView extends IView {

    void showUserState(LiveUserStateMode userStateMode);

    void showViewers(ArrayList<String> viewers);

    /**
     * showChatMessages takes a whole list, while appendChatMessage delivers a single message.
     */
    void showChatMessages(ArrayList<ChatMessageBody> list);

    void showLiveNotice(String notice);

    void appendChatMessage(ChatMessageBody chatMessage);

    void showLiveInfo(LiveMode liveInfoMode);

    void showLiveStatus(LiveMode liveInfo);

    void setMicState(boolean isOpen);

    void setCameraState(boolean isOpen);

    void showToast(String message);

    /**
     * isNext travels with the course list, as in the other paged callbacks.
     */
    void showLiveCourses(ArrayList<CourseContentList> list, boolean isNext);

    void showRecommendedLives(ArrayList<LiveMode> list);

    void showLiveRooms(ArrayList<LiveMode> liveInfoModes);

    void onLiveConnected();

    void showTrackInfo(LiveTrackInfo trackInfo);

    void onLiveError();

    void showLiveEnded();

    void showEmptyState();

    /**
     * position identifies which existing chat entry the supplied message refers to.
     */
    void updateChatMessage(ChatMessageBody chatMessage, int position);

    void setFollowState(boolean flag, int position);
}
