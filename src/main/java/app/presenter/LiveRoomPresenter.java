/*
 * Presenter for a live-room screen that calls backend endpoints through OkGo and hands the parsed
 * results to a LiveRoomView. Each request pairs a ServerModeCallback with a Gson TypeToken so the
 * JSON body is parsed into a typed BaseServerMode wrapper. On success, the data is unwrapped and
 * passed to one view method. The presenter also builds an Agora RtcEngine in live-broadcasting
 * mode. It opens a chat-room WebSocket through the shared WebSocketClient singleton, which sends a
 * frame on open and dispatches incoming frames to the view by event name and message type. The
 * presenter keeps no state of its own apart from the view it inherits from BasePresenter.
 */
package app.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.GetRequest;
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

/**
 * Callbacks arrive after the request completes, so every callback re-reads getView() and returns
 * early when the view has been detached, rather than holding a reference captured at call time.
 */
public class LiveRoomPresenter extends BasePresenter<LiveRoomView> {
    /**
     * 加载直播间关注的主播列表
     */
    public void loadAttentionList(int pageIndex) {
        // The page index comes from the caller and the page size is fixed at 30. Only the list
        // inside the paged wrapper reaches the view, so any paging totals in PagerWrapper are
        // dropped here.
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/live/mentor/attentionList"));
        request.params("pageIndex", pageIndex);
        request.params("pageSize", 30);
        request.execute(new ServerModeCallback<BaseServerMode<PagerWrapper<LiveMode>>>(new TypeToken<BaseServerMode<PagerWrapper<LiveMode>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<PagerWrapper<LiveMode>>> response) {
                        // Without this check, a response that arrives after the screen is gone
                        // would call into a null view.
                        if (getView() == null) {
                            return;
                        }
                        ArrayList<LiveMode> list=response.body().getData().getList();
                        getView().showLiveRooms(list);
                    }
                });
    }

    /**
     * 加载直播间过滤器
     */
    public void loadRoomFilters() {
        // The response is a plain list of strings, passed unchanged to showViewers.
        OkGo.<BaseServerMode<ArrayList<String>>>get(StringUtils.appUrlV2("/live/room/filter/list"))
                .execute(new ServerModeCallback<BaseServerMode<ArrayList<String>>>(new TypeToken<BaseServerMode<ArrayList<String>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<ArrayList<String>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showViewers(response.body().getData());
                    }
                });
    }

    /**
     * 加载聊天记录
     */
    public void loadChatHistory(String roomId, boolean isAid) {
        // The room id is appended directly to the path, so an empty roomId requests the bare
        // history path.
        OkGo.<BaseServerMode<ArrayList<ChatMessageBody>>>get(StringUtils.appUrlV2("/live/room/history/").concat(roomId))
                .execute(new ServerModeCallback<BaseServerMode<ArrayList<ChatMessageBody>>>(new TypeToken<BaseServerMode<ArrayList<ChatMessageBody>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<ArrayList<ChatMessageBody>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        ArrayList<ChatMessageBody> data = response.body().getData();
                        // The list is reversed in place before filtering. For example, a server
                        // order of [c, b, a] reaches the view as [a, b, c], and the messages kept
                        // by the filter below stay in that reversed order.
                        Collections.reverse(data);
                        // When isAid is set, only messages of type 1 are kept. For example, types
                        // [1, 4, 1, 7] become [1, 1]. Iterator.remove is used because removing
                        // from the list inside a for-each loop would throw
                        // ConcurrentModificationException.
                        if (isAid && !data.isEmpty()) {
                            Iterator<ChatMessageBody> iterator=data.iterator();
                            while(iterator.hasNext()){
                                ChatMessageBody item=iterator.next();
                                if (item.getType() != 1) {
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
        // Always fetches the first page of 50 with no paging, and feeds the same view method as
        // loadSubscribedLiveList.
        GetRequest request = OkGo.get(StringUtils.appUrlV2("/live/list"));
        request.params("pageIndex", 1);
        request.params("pageSize", 50);
        request.execute(new ServerModeCallback<BaseServerMode<LivePageMode>>(new TypeToken<BaseServerMode<LivePageMode>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<LivePageMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showRecommendedLives(response.body().getData().getList());
                    }
                });
    }

    /**
     * 加载正在直播列表/加载关注列表
     *
     * @param subscribed 是否只加载已订阅的直播
     */
    public void loadSubscribedLiveList(boolean subscribed) {
        GetRequest request = OkGo.get(StringUtils.appUrlV2("/live/list"));
        // The isSubscript parameter is added only when subscribed is true. When it is false, the
        // parameter is left out rather than sent as false, so this request matches loadLiveList
        // exactly.
        if (subscribed) {
            request.params("isSubscript", true);
        }
        request.params("pageIndex", 1);
        request.params("pageSize", 50);
        request.execute(new ServerModeCallback<BaseServerMode<LivePageMode>>(new TypeToken<BaseServerMode<LivePageMode>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<LivePageMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showRecommendedLives(response.body().getData().getList());
                    }
                });
    }

    /**
     * 加载直播间分享海报
     *
     * @param courseId  直播间ID
     */
    public void loadPoster(int courseId, String shareLink) throws JSONException {
        // The body is sent as JSON. Its liveRoomId field takes the courseId argument.
        // JSONObject.put can throw JSONException, which is declared on the method and left to the
        // caller.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveRoomId", courseId);
        jsonObject.put("shareLink", shareLink);
        PostRequest request = OkGo.post(StringUtils.appUrlV2("/live/poster"));
        request.upJson(jsonObject);
        request.execute(new ServerModeCallback<BaseServerMode<String>>(new TypeToken<BaseServerMode<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<String>> response) {
                        if (getView() == null) {
                            return;
                        }
                        // The string in the response data is shown as a toast rather than rendered
                        // as an image.
                        getView().showToast(response.body().getData());
                    }
                });
    }

    /**
     * 加载当前状态
     */
    public void loadUserState(int roomId) {
        // Formats the base URL and the numeric room id into one path. For example, a roomId of 42
        // is appended as 42. The fixed locale stops %d from taking the device locale's digit
        // forms.
        OkGo.<BaseServerMode<LiveUserStateMode>>get(String.format(Locale.CHINESE, "%s%d", StringUtils.appUrlV2("/live/room/forbidden/"), roomId))
                .execute(new ServerModeCallback<BaseServerMode<LiveUserStateMode>>(new TypeToken<BaseServerMode<LiveUserStateMode>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<LiveUserStateMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showUserState(response.body().getData());
                    }
                });
    }

    /**
     * 加载直播信息
     *
     * @param courseId 直播计划ID
     */
    public void loadPlanInfo(String courseId) {
        // The courseId argument is sent as the planId query parameter.
        GetRequest request = OkGo.get(StringUtils.appUrlV2("/live/plan/info/password"));
        request.params("planId", courseId);
        request.execute(new ServerModeCallback<BaseServerMode<LiveMode>>(new TypeToken<BaseServerMode<LiveMode>>() {
                }.getType()) {
                    // This is the only request here that overrides onError. super.onError runs
                    // first so that ServerModeCallback's own error handling still happens, and the
                    // view is then told the live info could not be loaded.
                    @Override
                    public void onError(com.lzy.okgo.model.Response<BaseServerMode<LiveMode>> response) {
                        super.onError(response);
                        if (getView() == null) {
                            return;
                        }
                        getView().onLiveError();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<LiveMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showLiveInfo(response.body().getData());
                    }
                });
    }

    /**
     * 加载直播间 token
     *
     * @param channelId 房间名
     */
    public void loadRoomToken(String channelId) {
        // The channel name is sent as roomName. The returned LiveTrackInfo goes to showTrackInfo.
        GetRequest request = OkGo.get(StringUtils.appUrlV3("/live/token"));
        request.params("roomName", channelId);
        request.execute(new ServerModeCallback<BaseServerMode<LiveTrackInfo>>(new TypeToken<BaseServerMode<LiveTrackInfo>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<LiveTrackInfo>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showTrackInfo(response.body().getData());
                    }
                });
    }

    /**
     * 加载导师详情
     *
     * @param courseId 导师ID
     */
    public void loadMentorDetail(String courseId) {
        // The id is appended to the path, and the resulting LiveMode is passed to showLiveStatus.
        OkGo.<BaseServerMode<LiveMode>>get(StringUtils.appUrlV1("/live/mentor/detail/").concat(courseId))
                .execute(new ServerModeCallback<BaseServerMode<LiveMode>>(new TypeToken<BaseServerMode<LiveMode>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<LiveMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showLiveStatus(response.body().getData());
                    }
                });
    }

    /**
     * 加载专栏课程
     */
    public void loadColumnCourses(String mentorId, int pageIndex, boolean isVip) throws JSONException {
        // The mentor id, page index and VIP flag vary per call. The order type, charge type and
        // the page size of 10 are fixed.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderByType", 3);
        jsonObject.put("mentorUuid", mentorId);
        jsonObject.put("chargeType", 1);
        // VIP requests ask for types "2,3" and others for "1". The same isVip flag is passed on to
        // showLiveCourses, so the view knows which set it received.
        jsonObject.put("types", isVip ? "2,3" : "1");
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", 10);
        PostRequest request = OkGo.post(StringUtils.appUrlV1("/course/columnCourse"));
        request.upJson(jsonObject);
        request.execute(new ServerModeCallback<BaseServerMode<HomeCourseData>>(new TypeToken<BaseServerMode<HomeCourseData>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<HomeCourseData>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showLiveCourses(response.body().getData().getList(), isVip);
                    }
                });
    }

    /**
     * Returns null when RtcEngine.create throws, so callers must null-check the result. The
     * channel profile is set to live broadcasting right after creation, before the engine is
     * handed out.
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

    /**
     * Follows the mentor with a GET. On success the view receives setMicState(true), and
     * unattendMentor below sends false.
     */
    public void attendMentor(String mentorId) {
        OkGo.<BaseServerMode>get(StringUtils.appUrlV1("/live/mentor/doAttention/").concat(mentorId))
                .execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setMicState(true);
                    }
                });
    }

    public void unattendMentor(String mentorId) {
        // Unfollows with an HTTP DELETE on the mentor's path.
        OkGo.<BaseServerMode>delete(StringUtils.appUrlV1("/live/mentor/doUnAttention/").concat(mentorId))
                .execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setMicState(false);
                    }
                });
    }

    /**
     * The index is not sent to the server. It is only passed back to setFollowState so the view
     * can update the matching row. The index is final so the anonymous callback can capture it.
     */
    public void unsubscribe(int roomId, final int index) {
        OkGo.<BaseServerMode>delete(String.format(Locale.CHINESE, "%s%d", StringUtils.appUrlV1("/live/unSubscript/"), roomId))
                .execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setFollowState(false, index);
                    }
                });
    }

    public void subscribe(int roomId, final int index) {
        // Subscribes with a GET on the V2 path, the counterpart of the DELETE in unsubscribe.
        OkGo.<BaseServerMode>get(String.format(Locale.CHINESE, "%s%d", StringUtils.appUrlV2("/live/subscript/"), roomId))
                .execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setFollowState(true, index);
                    }
                });
    }

    public void connectChatRoom(String roomId) {
        // The server base comes from the yg.chat system property, with a built-in default, and
        // /socket/chatRoom is appended. The listener's callbacks capture roomId from this call.
        WebSocketClient.getInstance().connect(System.getProperty("yg.chat", "wss://chat.example") + "/socket/chatRoom", new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // If the view is already gone when the socket opens, no frame is sent.
                if (getView() == null) {
                    return;
                }
                // The frame names the room, and its data field holds a ChatMessageBody with an
                // empty message, serialized to a JSON string and nested inside the outer frame's
                // JSON.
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
                // Parsing happens in two stages. The outer frame is decoded first, and then its
                // data field, which is itself a JSON string, is decoded into a ChatMessageBody.
                LivingChatRoomMessageMode mode = JsonParser.getInstance().getGson().fromJson(text, LivingChatRoomMessageMode.class);
                String data = mode.getData();
                ChatMessageBody body = JsonParser.getInstance().getGson().fromJson(data, ChatMessageBody.class);
                // Checked again because the view may have detached while the frame was being
                // parsed.
                if (getView() == null) {
                    return;
                }
                switch (mode.getEvent()) {
                    case "join":
                        // Join events have their message type overwritten to -1 before they reach
                        // the view, together with the frame's online count.
                        body.setMessage_type(-1);
                        getView().updateChatMessage(body, mode.getOnline_count());
                        break;
                    case "send_message":
                        // Type 8 ends the live, 6 signals connected, and 0 is shown as a notice.
                        // Types 1, 4, 5 and 7 are appended to the chat. Any other type is ignored.
                        switch (body.getMessage_type()) {
                            case 8:
                                getView().showLiveEnded();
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
                        // The muted list is compared with the uuid stored in MMKV. For example, if
                        // the stored uuid is in the list, setCameraState receives true.
                        ArrayList<String> list = body.getMuted_uuid();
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
                // On a socket failure the view shows its empty state. No reconnect is attempted
                // here.
                getView().showEmptyState();
            }
        });
    }

    /**
     * The result is whatever WebSocketClient reports for the send. The same holds for the chat and
     * praise messages below.
     * A type-5 frame: the room's list shows that this user got the mentor's WeChat.
     */
    public boolean reportWeChatShown(String roomId) {
        return WebSocketClient.getInstance().sendEnterRoomMessage(roomId);
    }

    public boolean sendMessage(String message, String roomId) {
        // Sends the text to the given room through the shared WebSocketClient.
        return WebSocketClient.getInstance().sendChatMessage(message, roomId);
    }

    // A type-6 frame: each client in the room (this one too) counts one more like (onLiveConnected).
    public boolean sendPraise(String roomId) {
        return WebSocketClient.getInstance().sendExitRoomMessage(roomId);
    }
}
