/*
 * Holds static helpers that each take a LiveRoomView and mirror many of its callback shapes. Every
 * body is empty, so none touches the view, its lists or its flags. A call is safe to make with
 * null arguments because nothing is dereferenced. The raw ArrayList parameters accept lists of any
 * element type without compile-time checks.
 */
package app.mvp.view;

import com.rennevio.ygproject.mode.ChatMessageBody;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.LiveTrackInfo;
import com.rennevio.ygproject.mode.LiveUserStateMode;

import java.util.ArrayList;

// No-op handlers for LiveRoomView callbacks.
public final class LiveRoomViewUtils {

    public static void applyUserState(LiveRoomView view, LiveUserStateMode stateMode) {
    }

    public static void applyViewerList(LiveRoomView view, ArrayList list) {
    }

    public static void applyChatList(LiveRoomView view, ArrayList list) {
    }

    public static void applyNotice(LiveRoomView view, String notice) {
    }

    /**
     * refreshLiveRoom takes only the view and does nothing.
     */
    public static void refreshLiveRoom(LiveRoomView view) {
    }

    public static void applyLiveInfo(LiveRoomView view, LiveMode liveInfoMode) {
    }

    public static void applyLiveStatus(LiveRoomView view, LiveMode liveInfoMode) {
    }

    public static void applyMicState(LiveRoomView view, boolean isOpen) {
    }

    public static void applyCameraState(LiveRoomView view, boolean isOpen) {
    }

    /**
     * stopLiveRoom, finishLiveRoom and resetLiveRoom share this view-only signature, and each has
     * an empty body.
     */
    public static void stopLiveRoom(LiveRoomView view) {
    }

    public static void finishLiveRoom(LiveRoomView view) {
    }

    public static void applyChatMessage(LiveRoomView view, ChatMessageBody chatMessage) {
    }

    /**
     * The position argument is accepted but never read here.
     */
    public static void applyChatMessageUpdate(LiveRoomView view, ChatMessageBody chatMessage, int position) {
    }

    public static void applyToast(LiveRoomView view, String message) {
    }

    /**
     * hasNextPage is accepted but ignored by the empty body.
     */
    public static void applyCourseList(LiveRoomView view, ArrayList list, boolean hasNextPage) {
    }

    public static void applyRecommendedLives(LiveRoomView view, ArrayList list) {
    }

    public static void applyFollowState(LiveRoomView view, boolean flag, int position) {
    }

    public static void applyTrackInfo(LiveRoomView view, LiveTrackInfo trackInfo) {
    }

    public static void applyLiveRooms(LiveRoomView view, ArrayList liveInfoModes) {
    }

    public static void resetLiveRoom(LiveRoomView view) {
    }
}
