package app.presenter;

import c.h.a.a_2;
import c.h.a.j.d_2;
import app.network.ServerModeCallback;
import app.network.WebSocketClient;
import app.util.JsonParser;
import app.util.LogUtils;
import app.util.MmkvStore;
import app.util.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.ChatMessageBody;
import com.rennevio.ygproject.mode.HomeCourseData;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.LivePageMode;
import com.rennevio.ygproject.mode.LiveTrackInfo;
import com.rennevio.ygproject.mode.LiveUserStateMode;
import com.rennevio.ygproject.mode.LivingChatRoomMessageMode;
import com.rennevio.ygproject.mode.PagerWrapper;

import app.mvp.view.LiveRoomView;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomPresenter extends BasePresenter<LiveRoomView> {
    /**
     * 加载直播间关注的主播列表
     */
    public void loadAttentionList(int pageIndex) {
        c.h.a.k.e.d_2 request = a_2.d(StringUtils.appUrlV1("/live/mentor/attentionList"));
        request.w("pageIndex", pageIndex);
        // The caller picks the page, and each page holds up to 30 mentors.
        request.w("pageSize", 30);
        request.h(new ServerModeCallback<BaseServerMode<PagerWrapper<LiveMode>>>(new TypeToken<BaseServerMode<PagerWrapper<LiveMode>>>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode<PagerWrapper<LiveMode>>> response) {
                        // Callbacks can arrive after the view has detached, so each one returns
                        // early when there is no view.
                        if (getView() == null) {
                            return;
                        }
                        ArrayList<LiveMode> list=response.a().getData().getList();
                        getView().showLiveRooms(list);
                    }
                });
    }

    /**
     * 加载直播间过滤器
     */
    public void loadRoomFilters() {
        a_2.d(StringUtils.appUrlV2("/live/room/filter/list"))
                .h(new ServerModeCallback<BaseServerMode<ArrayList<String>>>(new TypeToken<BaseServerMode<ArrayList<String>>>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode<ArrayList<String>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showViewers(response.a().getData());
                    }
                });
    }

    /**
     * 加载聊天记录
     */
    public void loadChatHistory(String roomId, boolean isAid) {
        a_2.d(StringUtils.appUrlV2("/live/room/history/").concat(roomId))
                .h(new ServerModeCallback<BaseServerMode<ArrayList<ChatMessageBody>>>(new TypeToken<BaseServerMode<ArrayList<ChatMessageBody>>>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode<ArrayList<ChatMessageBody>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        ArrayList<ChatMessageBody> data = response.a().getData();
                        // The list from the response is reversed in place, so the view gets the
                        // history in the opposite order to the server's. The filter below runs on
                        // the reversed list and keeps that order for the items it leaves.
                        Collections.reverse(data);
                        // When isAid is set, only items whose type is 1 are kept. An empty list
                        // skips the loop and goes to the view empty.
                        if (isAid && !data.isEmpty()) {
                            Iterator<ChatMessageBody> iterator=data.iterator();
                            while(iterator.hasNext()){
                                ChatMessageBody item=iterator.next();
                                if (item.getType() != 1) {
                                    // Items are removed through the iterator so the list can
                                    // shrink during the walk without a
                                    // ConcurrentModificationException.
                                    iterator.remove();
                                }
                            }
                        }
                        getView().showChatMessages(data);
                    }
                });
    }

    /**
     * 加载正在直播列表
     */
    public void loadLiveList() {
        c.h.a.k.e.d_2 request = a_2.d(StringUtils.appUrlV2("/live/list"));
        request.w("pageIndex", 1);
        request.w("pageSize", 50);
        request.h(new ServerModeCallback<BaseServerMode<LivePageMode>>(new TypeToken<BaseServerMode<LivePageMode>>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode<LivePageMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showRecommendedLives(response.a().getData().getList());
                    }
                });
    }

    /**
     * 加载正在直播列表/加载关注列表
     *
     * @param subscribed 是否只加载已订阅的直播
     */
    public void loadSubscribedLiveList(boolean subscribed) {
        c.h.a.k.e.d_2 request = a_2.d(StringUtils.appUrlV2("/live/list"));
        // isSubscript is only added when subscribed is true. Otherwise this request matches
        // loadLiveList.
        if (subscribed) {
            request.y("isSubscript", true);
        }
        // Only the first page of at most 50 lives is asked for. There is no further paging.
        request.w("pageIndex", 1);
        request.w("pageSize", 50);
        request.h(new ServerModeCallback<BaseServerMode<LivePageMode>>(new TypeToken<BaseServerMode<LivePageMode>>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode<LivePageMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showRecommendedLives(response.a().getData().getList());
                    }
                });
    }

    /**
     * 加载直播间分享海报
     *
     * @param courseId  直播间ID
     */
    public void loadPoster(int courseId, String shareLink) throws JSONException {
        // JSONObject.put declares JSONException. If it is thrown, it reaches the caller and no
        // request is made.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveRoomId", courseId);
        jsonObject.put("shareLink", shareLink);
        c.h.a.k.e.a_2 request = a_2.o(StringUtils.appUrlV2("/live/poster"));
        request.B(jsonObject);
        request.h(new ServerModeCallback<BaseServerMode<String>>(new TypeToken<BaseServerMode<String>>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode<String>> response) {
                        if (getView() == null) {
                            return;
                        }
                        // The returned string goes to the view as a toast.
                        getView().showToast(response.a().getData());
                    }
                });
    }

    /**
     * 加载当前状态
     */
    public void loadUserState(int roomId) {
        // roomId is appended as a decimal number, and the fixed locale keeps the digits in one
        // form. For example, 42 gives ".../live/room/forbidden/42".
        a_2.d(String.format(Locale.CHINESE, "%s%d", StringUtils.appUrlV2("/live/room/forbidden/"), roomId))
                .h(new ServerModeCallback<BaseServerMode<LiveUserStateMode>>(new TypeToken<BaseServerMode<LiveUserStateMode>>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode<LiveUserStateMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showUserState(response.a().getData());
                    }
                });
    }

    /**
     * 加载直播信息
     *
     * @param courseId 直播计划ID
     */
    public void loadPlanInfo(String courseId) {
        c.h.a.k.e.d_2 request = a_2.d(StringUtils.appUrlV2("/live/plan/info/password"));
        request.x("planId", courseId);
        request.h(new ServerModeCallback<BaseServerMode<LiveMode>>(new TypeToken<BaseServerMode<LiveMode>>() {
                }.getType()) {
                    @Override
                    public void b(d_2<BaseServerMode<LiveMode>> response) {
                        // super.b runs before the view check, so the base handling still happens
                        // when the view is detached. After it, the view is sent onLiveError.
                        super.b(response);
                        if (getView() == null) {
                            return;
                        }
                        getView().onLiveError();
                    }

                    @Override
                    public void c(d_2<BaseServerMode<LiveMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showLiveInfo(response.a().getData());
                    }
                });
    }

    /**
     * 加载直播间 token
     *
     * @param channelId 房间名
     */
    public void loadRoomToken(String channelId) {
        c.h.a.k.e.d_2 request = a_2.d(StringUtils.appUrlV3("/live/token"));
        request.x("roomName", channelId);
        request.h(new ServerModeCallback<BaseServerMode<LiveTrackInfo>>(new TypeToken<BaseServerMode<LiveTrackInfo>>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode<LiveTrackInfo>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showTrackInfo(response.a().getData());
                    }
                });
    }

    /**
     * 加载导师详情
     *
     * @param courseId 导师ID
     */
    public void loadMentorDetail(String courseId) {
        a_2.d(StringUtils.appUrlV1("/live/mentor/detail/").concat(courseId))
                .h(new ServerModeCallback<BaseServerMode<LiveMode>>(new TypeToken<BaseServerMode<LiveMode>>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode<LiveMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showLiveStatus(response.a().getData());
                    }
                });
    }

    /**
     * 加载专栏课程
     */
    public void loadColumnCourses(String mentorId, int pageIndex, boolean isVip) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // VIP requests ask for types "2,3" and others ask for "1". Ten items come back per page,
        // with orderByType 3 and chargeType 1 in both cases.
        jsonObject.put("orderByType", 3);
        jsonObject.put("mentorUuid", mentorId);
        jsonObject.put("chargeType", 1);
        jsonObject.put("types", isVip ? "2,3" : "1");
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", 10);
        c.h.a.k.e.a_2 request = a_2.o(StringUtils.appUrlV1("/course/columnCourse"));
        request.B(jsonObject);
        request.h(new ServerModeCallback<BaseServerMode<HomeCourseData>>(new TypeToken<BaseServerMode<HomeCourseData>>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode<HomeCourseData>> response) {
                        if (getView() == null) {
                            return;
                        }
                        // isVip is passed back with the list so the view knows which set of
                        // courses arrived.
                        getView().showLiveCourses(response.a().getData().getList(), isVip);
                    }
                });
    }

    /**
     * Any exception during creation is printed and gives null, so callers must check the result
     * before use. The live broadcasting profile is set before the engine is returned.
     */
    public RtcEngine createRtcEngine(String appId, IRtcEngineEventHandler eventHandler) {
        try {
            RtcEngine engine = RtcEngine.create(App.getContext(), appId, eventHandler);
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            return engine;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void attendMentor(String mentorId) {
        a_2.d(StringUtils.appUrlV1("/live/mentor/doAttention/").concat(mentorId))
                .h(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode> response) {
                        if (getView() == null) {
                            return;
                        }
                        // A finished doAttention sets setMicState(true), and doUnAttention below
                        // sets it to false.
                        getView().setMicState(true);
                    }
                });
    }

    public void unattendMentor(String mentorId) {
        a_2.c(StringUtils.appUrlV1("/live/mentor/doUnAttention/").concat(mentorId))
                .h(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setMicState(false);
                    }
                });
    }

    /**
     * index is passed back untouched so the view can update that row.
     */
    public void unsubscribe(int roomId, final int index) {
        a_2.c(String.format(Locale.CHINESE, "%s%d", StringUtils.appUrlV1("/live/unSubscript/"), roomId))
                .h(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setFollowState(false, index);
                    }
                });
    }

    public void subscribe(int roomId, final int index) {
        // Subscribing uses the V2 base URL, while unsubscribing above uses V1. Keep each path
        // matched to its own base when changing them.
        a_2.d(String.format(Locale.CHINESE, "%s%d", StringUtils.appUrlV2("/live/subscript/"), roomId))
                .h(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
                }.getType()) {
                    @Override
                    public void c(d_2<BaseServerMode> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setFollowState(true, index);
                    }
                });
    }

    public void connectChatRoom(String roomId) {
        // The format string has no placeholder, so the empty argument is ignored and the URL is
        // fixed. The room is chosen by the first frame sent in onOpen, not by the URL.
        WebSocketClient.getInstance().connect(String.format(Locale.CHINESE, "wss://chat.example/socket/chatRoom", ""), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                if (getView() == null) {
                    return;
                }
                // The first frame joins roomId with an empty ChatMessageBody as its data. If the
                // view is already gone, the frame is not sent.
                LivingChatRoomMessageMode mode = new LivingChatRoomMessageMode(roomId);
                mode.setData(new ChatMessageBody("").toJson());
                LogUtils.logInfo(LiveRoomPresenter.this.getTAG(), "roomId  onOpen===========================" + mode.toJson());
                webSocket.send(mode.toJson());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                if (getView() == null) {
                    return;
                }
                LogUtils.logInfo(LiveRoomPresenter.this.getTAG(), "onMessage===========================" + text);
                LivingChatRoomMessageMode mode = JsonParser.getInstance().getGson().fromJson(text, LivingChatRoomMessageMode.class);
                String data = mode.getData();
                ChatMessageBody body = JsonParser.getInstance().getGson().fromJson(data, ChatMessageBody.class);
                if (getView() == null) {
                    return;
                }
                // The event name picks the handling. Events other than join, send_message and
                // muted are ignored.
                switch (mode.getEvent()) {
                    case "join":
                        // A join is marked with message_type -1, a value none of the send_message
                        // cases use, before it goes to the view with the online count.
                        body.setMessage_type(-1);
                        getView().updateChatMessage(body, mode.getOnline_count());
                        break;
                    case "send_message":
                        // In send_message, 8 closes the live, 6 marks it connected, 0 is shown as
                        // a notice, and 1, 4, 5 and 7 are appended as chat. Any other type is
                        // dropped.
                        switch (body.getMessage_type()) {
                            case 8:
                                getView().onLiveClosed();
                                break;
                            case 6:
                                getView().onLiveConnected();
                                break;
                            case 0:
                                getView().showLiveNotice(body.getMessage());
                                break;
                            case 1:
                            case 4:
                            case 5:
                            case 7:
                                getView().appendChatMessage(body);
                                break;
                        }
                        break;
                    case "muted":
                        ArrayList<String> list = body.getMuted_uuid();
                        // The camera state is true only when the uuid stored under "uuid" is in
                        // the muted list.
                        getView().setCameraState(list.contains(MmkvStore.getInstance().getString("uuid")));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                if (getView() == null) {
                    return;
                }
                // A socket failure only switches the view to its empty state. Nothing here
                // reconnects.
                getView().showEmptyState();
            }
        });
    }

    /**
     * The result is whatever WebSocketClient reports for the send. The same holds for the chat and
     * exit messages below.
     */
    public boolean sendEnterRoomMessage(String roomId) {
        return WebSocketClient.getInstance().sendEnterRoomMessage(roomId);
    }

    public boolean sendChatMessage(String roomId, String message) {
        return WebSocketClient.getInstance().sendChatMessage(roomId, message);
    }

    public boolean sendExitRoomMessage(String roomId) {
        return WebSocketClient.getInstance().sendExitRoomMessage(roomId);
    }
}
