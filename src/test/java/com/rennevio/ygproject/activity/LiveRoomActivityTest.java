/*
 * Robolectric tests that drive LiveRoomActivity against the test server and check its screen, its
 * private RTC and player fields (read by reflection) and its chat socket traffic. Each test signs
 * in, then opens a room either by a pushed room id or by a parcelled LiveMode plan. A second
 * OkHttp WebSocket plays another viewer or the host: peerJoins connects and joins, peerSends
 * writes frames in the roomId/event/data shape, and every frame it receives is flattened into
 * peerGot. The room controller and the peer socket are kept in fields so leave() can tear both
 * down after each test. enter() first waits for the room's online count to reach zero, so sockets
 * left over from earlier tests cannot be counted.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.util.MmkvStore;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.LivingMessageRecycleViewAdapter;
import com.rennevio.ygproject.mode.ChatMessageBody;
import com.rennevio.ygproject.mode.LiveMode;

import io.agora.rtc.RtcEngine;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LiveRoomActivityTest extends AppTestBase {
    /**
     * Controller for the room under test; a test that destroys the room itself sets this to null
     * so leave() does not destroy it twice.
     */
    private ActivityController<LiveRoomActivity> room;
    /**
     * Set by peerJoins and closed in leave() with WebSocket close code 1000, the normal-closure
     * code.
     */
    private WebSocket peer;
    // Bodies of the frames the other client got, each with its event.
    private final List<JSONObject> peerGot = new CopyOnWriteArrayList<>();

    @After
    public void leave() {
        // Destroying the room closes its chat socket, which lets the next test's enter() see the
        // room's online count fall back to zero.
        if (room != null) room.pause().stop().destroy();
        if (peer != null) peer.close(1000, null);
    }

    private LiveRoomActivity open(Intent intent) {
        // setClass gives the caller's intent a component while keeping its extras; setup() takes
        // the activity through create, start and resume.
        room = Robolectric.buildActivity(LiveRoomActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)).setup();
        return room.get();
    }

    // Enters a room as a push does (room id only) and waits until the socket has joined. The sockets of
    // earlier tests must have left the room first.
    private LiveRoomActivity enter(String roomId) {
        // The server counts open sockets per room, so a count above zero means an earlier test's
        // socket is still inside.
        waitFor(() -> server.online(roomId) == 0);
        LiveRoomActivity a = open(new Intent().putExtra("room_id", roomId));
        joined(a);
        return a;
    }

    // Waits until the room's own join has come back over its chat socket (so closing the room closes it).
    private static void joined(LiveRoomActivity a) {
        // message_type -1 marks a join row; the room has joined once its own join comes back as a
        // chat row.
        waitFor(() -> rows(a).stream().anyMatch(m -> m.getMessage_type() == -1));
    }

    private static List<ChatMessageBody> rows(LiveRoomActivity a) {
        // The adapter can still be unset before the first data arrives, so an empty list stands in
        // and the waits keep polling instead of throwing.
        LivingMessageRecycleViewAdapter adapter = (LivingMessageRecycleViewAdapter) a.mBinding.chatList.getAdapter();
        return adapter == null ? java.util.Collections.emptyList() : adapter.getData();
    }

    private static boolean shows(LiveRoomActivity a, String message) {
        // Calling equals on the searched text keeps rows whose message is null (joins, likes) from
        // throwing.
        return rows(a).stream().anyMatch(m -> message.equals(m.getMessage()));
    }

    private static Object field(LiveRoomActivity a, String name) {
        try {
            // Reads a private field of the activity by name; reflection errors are rethrown
            // unchecked so the lambdas passed to waitFor can call this.
            Field f = LiveRoomActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // A second chat client (another viewer, or the host) in the same room.
    private void peerJoins(String roomId, String uuid) throws Exception {
        // The peer connects to the same chat endpoint as the room, at the server's wsUrl plus
        // /socket/chatRoom.
        peer = new OkHttpClient().newWebSocket(new Request.Builder().url(server.wsUrl() + "/socket/chatRoom").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket ws, String text) {
                try {
                    JSONObject f = new JSONObject(text);
                    // Each frame carries its body as a JSON string under data, so
                    // {"event":"join","data":"{\"uuid\":\"peer-3\"}"} is stored as
                    // {"uuid":"peer-3","event":"join"}.
                    peerGot.add(new JSONObject(f.getString("data")).put("event", f.getString("event")));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        peerSends(roomId, "join", new JSONObject().put("uuid", uuid).put("name", "小王"));
        // The server echoes the peer's own join back to it, so after this wait the peer is in the
        // room and later sends reach the room.
        waitFor(() -> peerGot.stream().anyMatch(b -> "join".equals(b.optString("event")) && uuid.equals(b.optString("uuid"))));
    }

    private void peerSends(String roomId, String event, JSONObject body) throws Exception {
        // data is sent as a string, not a nested object, matching the shape that onMessage parses.
        peer.send(new JSONObject().put("roomId", roomId).put("event", event).put("data", body.toString()).toString());
    }

    private boolean peerGot(int type) {
        // The default of -9 means a body without message_type never matches; only send_message
        // frames count, so join and exit frames are ignored.
        return peerGot.stream().anyMatch(b -> b.optInt("message_type", -9) == type && b.optString("event").equals("send_message"));
    }

    private static Dialog dialogWith(int id) {
        // Only the most recent dialog is checked; null comes back unless it is showing and
        // contains the given view, so this also works as a wait condition.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    @Test
    public void entersARoomFromItsId() throws Exception {
        // The uuid is kept because the expected RTC token is derived from it.
        String uuid = signIn("13900100001").getString("uuid");
        LiveRoomActivity a = enter("1");
        // plan info, the token on the RTC channel, the history, the join and the poll
        assertEquals("林夕", a.mBinding.livingTeacherName.getText().toString());
        waitFor(() -> field(a, "rtcEngine") != null);
        RtcEngine engine = (RtcEngine) field(a, "rtcEngine");
        assertEquals("room-1", engine.channel);
        // The expected token is the hex form of the Java hashCode of the channel name followed by
        // the user's uuid, for example the hash of "room-1" plus uuid.
        assertEquals(Integer.toHexString(("room-1" + uuid).hashCode()), engine.token);
        waitFor(() -> shows(a, "老师好") && shows(a, "今天讲什么"));
        assertEquals("101人观看", a.mBinding.livingTeacherWatchNumber.getText().toString());
        // The input is enabled and given its normal hint only once the first poll of the user's
        // state has been answered.
        waitFor(() -> a.mBinding.sendMessageEditText.isEnabled() && "发送消息~".equals(String.valueOf(a.mBinding.sendMessageEditText.getHint())));
    }

    @Test
    public void anUnknownRoomShowsTheLiveEnded() throws Exception {
        signIn("13900100002");
        // Room 999 has no plan on the test server, so the room falls into its ended state.
        LiveRoomActivity a = open(new Intent().putExtra("room_id", "999"));
        waitFor(() -> a.mBinding.livingEndLivingHint.getVisibility() == View.VISIBLE);
        assertEquals("已结束", a.mBinding.livingStatus.getText().toString());
        // back closes a finished live at once
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // For an ended live, back finishes the activity at once instead of opening the close
        // dialog.
        assertTrue(a.isFinishing());
    }

    @Test
    public void anEndedRoomSwitchedToAnotherGivesBackItsControls() throws Exception {
        signIn("13900100014");
        LiveRoomActivity a = open(new Intent().putExtra("room_id", "999"));
        waitFor(() -> a.mBinding.livingEndLivingHint.getVisibility() == View.VISIBLE);
        // The switch re-joins through the socket, so room 2 must be empty first.
        waitFor(() -> server.online("2") == 0);
        // newIntent delivers a second push to the running activity without recreating it.
        room.newIntent(new Intent().putExtra("room_id", "2"));
        waitFor(() -> "周然".contentEquals(a.mBinding.livingTeacherName.getText()));
        joined(a);
        assertEquals(View.GONE, a.mBinding.livingEndLivingHint.getVisibility());
        assertEquals(View.VISIBLE, a.mBinding.sendMessageEditText.getVisibility());
        assertEquals(View.VISIBLE, a.mBinding.sendMessagePraiseIcon.getVisibility());
        // back keeps the new room going instead of closing it as an ended one
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After the switch the room is no longer treated as ended, so back does not finish it.
        assertFalse(a.isFinishing());
    }

    @Test
    public void chatGoesBothWays() throws Exception {
        signIn("13900100003");
        LiveRoomActivity a = enter("1");
        peerJoins("1", "peer-3");
        waitFor(() -> rows(a).stream().anyMatch(m -> "peer-3".equals(m.getUuid())));
        // The leading and trailing spaces are trimmed before sending, since the row and the peer
        // both see exactly "你好老师".
        a.mBinding.sendMessageEditText.setText("  你好老师 ");
        a.mBinding.sendMessageSendBtn.performClick();
        waitFor(() -> shows(a, "你好老师") && peerGot.stream().anyMatch(b -> "你好老师".equals(b.optString("message"))));
        assertEquals("", a.mBinding.sendMessageEditText.getText().toString());
        a.mBinding.sendMessageEditText.setText("还没写完");
        // The peer writes while text is half typed, to check that an incoming row does not clear
        // the input.
        peerSends("1", "send_message", new JSONObject().put("message", "大家好").put("message_type", 1).put("type", 2).put("uuid", "peer-3"));
        waitFor(() -> shows(a, "大家好"));
        // another viewer's message leaves the text being typed
        assertEquals("还没写完", a.mBinding.sendMessageEditText.getText().toString());
        // the room keeps chat text for later viewers
        assertTrue(server.store().chats.stream().anyMatch(m -> "你好老师".equals(m.get("message").getAsString())));
    }

    @Test
    public void aBannedWordIsNotSent() throws Exception {
        signIn("13900100004");
        LiveRoomActivity a = enter("1");
        peerJoins("1", "peer-4");
        // The banned word list arrives asynchronously; the check below needs it loaded first.
        waitFor(() -> field(a, "bannedWords") != null);
        a.mBinding.sendMessageEditText.setText("加我刷单");
        a.mBinding.sendMessageSendBtn.performClick();
        assertEquals("消息中包含刷单违规词汇", ShadowToast.getTextOfLatestToast());
        assertEquals("加我刷单", a.mBinding.sendMessageEditText.getText().toString());
        // Gives a wrongly sent frame time to reach the peer before checking that no chat text
        // (type 1) arrived.
        settle(500);
        assertFalse(peerGot(1));
    }

    @Test
    public void aLikeIsCountedOnceEveryTwoSeconds() throws Exception {
        signIn("13900100005");
        LiveRoomActivity a = enter("1");
        peerJoins("1", "peer-5");
        // The starting count comes from the server's store so the test does not depend on seeded
        // numbers.
        int likes = server.store().find("lives", "id", 1).get("initLikeCount").getAsInt();
        assertEquals(likes + "个赞", a.mBinding.livingPraiseNumber.getText().toString());
        a.mBinding.sendMessagePraiseIcon.performClick();
        // Two quick taps fall within the two-second window, so only one like counts.
        a.mBinding.sendMessagePraiseIcon.performClick();
        // Type 6 is the like frame that the peer receives.
        waitFor(() -> ((likes + 1) + "个赞").equals(a.mBinding.livingPraiseNumber.getText().toString()) && peerGot(6));
        settle(500);
        assertEquals((likes + 1) + "个赞", a.mBinding.livingPraiseNumber.getText().toString());
        assertEquals(1, peerGot.stream().filter(b -> b.optInt("message_type") == 6).count());
        // The server's stored count has also risen by exactly one.
        assertEquals(likes + 1, server.store().find("lives", "id", 1).get("initLikeCount").getAsInt());
    }

    @Test
    public void sharesAPoster() throws Exception {
        signIn("13900100006");
        LiveRoomActivity a = enter("1");
        a.mBinding.livingShare.performClick();
        // Picks the poster option in the share dialog that the share button opened.
        dialogWith(R.id.dialog_share_poster).findViewById(R.id.dialog_share_poster).performClick();
        waitFor(() -> dialogWith(R.id.poster_image) != null);
        assertEquals(server.url() + "/img/poster-live-1.png", field(a, "posterUrl"));
    }

    @Test
    public void showsTheMentorsWeChatAndTellsTheRoom() throws Exception {
        String uuid = signIn("13900100007").getString("uuid");
        LiveRoomActivity a = enter("1");
        peerJoins("1", "peer-7");
        a.mBinding.livingAddWeChatBtn.performClick();
        Dialog d = dialogWith(R.id.we_chat_ask_dialog_number);
        assertEquals("微信号: linxi_wx", ((TextView) d.findViewById(R.id.we_chat_ask_dialog_number)).getText().toString());
        // The mentor's WeChat id is stored under the room id and the user's uuid joined by an
        // underscore, here "1_" + uuid.
        assertEquals("linxi_wx", MmkvStore.getInstance().getString("1_" + uuid));
        // Type 5 is the frame that tells the room about the WeChat request; it shows both at the
        // peer and as a row in the room.
        waitFor(() -> peerGot(5) && rows(a).stream().anyMatch(m -> m.getMessage_type() == 5));
    }

    @Test
    public void minimisesAndLeaves() throws Exception {
        signIn("13900100008");
        LiveRoomActivity a = enter("1");
        peerJoins("1", "peer-8");
        a.mBinding.livingClose.performClick();
        dialogWith(R.id.living_close_back_to_last).findViewById(R.id.living_close_back_to_last).performClick();
        // Going back to the last screen moves the task to the back without finishing, so the room
        // and its socket stay alive.
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
        // the main screen shows the floating room; a tap brings the same room back
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View bubble = main.get().findViewById(R.id.main_float_living_view);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        bubble.performClick();
        Intent back = nextStarted();
        while (back != null && !back.getComponent().getClassName().equals(LiveRoomActivity.class.getName())) back = nextStarted();
        // Delivers the bubble's intent to the same controller, and the same room comes back with
        // its data intact.
        room.newIntent(back);
        assertEquals("林夕", a.mBinding.livingTeacherName.getText().toString());
        // exit: the room closes and its socket leaves the chat
        a.mBinding.livingClose.performClick();
        dialogWith(R.id.living_close_exit).findViewById(R.id.living_close_exit).performClick();
        assertTrue(a.isFinishing());
        // The test destroys the room itself and clears the field so leave() skips it.
        room.pause().stop().destroy();
        room = null;
        // Destroying the room closes its socket, and the peer then sees an exit frame.
        waitFor(() -> peerGot.stream().anyMatch(b -> b.optString("event").equals("exit")));
        main.pause().stop().destroy();
    }

    @Test
    public void messageTypesFromTheHost() throws Exception {
        signIn("13900100009");
        LiveRoomActivity a = enter("1");
        peerJoins("1", "host-9");
        waitFor(() -> rows(a).stream().anyMatch(m -> "host-9".equals(m.getUuid())));
        // 0: a courseware page is added to the player
        peerSends("1", "send_message", new JSONObject().put("message", server.url() + "/img/ware9.png").put("message_type", 0));
        // "1/2" shows that the new page was appended after the room's existing courseware page.
        waitFor(() -> "1/2".equals(a.mBinding.courseWaveIndicator.getText().toString()));
        // 4 and 7 are shown as rows (7 as the mentor); 3 is not a type the room shows
        peerSends("1", "send_message", new JSONObject().put("message_type", 3).put("message", "x3"));
        peerSends("1", "send_message", new JSONObject().put("message_type", 4).put("course_name", "恋爱专栏").put("course_price", "99"));
        peerSends("1", "send_message", new JSONObject().put("message_type", 7).put("type", 1).put("name", "someone"));
        waitFor(() -> rows(a).stream().anyMatch(m -> m.getMessage_type() == 7));
        assertTrue(rows(a).stream().anyMatch(m -> m.getMessage_type() == 4 && "恋爱专栏".equals(m.getCourse_name())));
        assertTrue(rows(a).stream().anyMatch(m -> m.getMessage_type() == 7 && "林夕".equals(m.getName())));
        assertFalse(shows(a, "x3"));
        // the course card's "置顶" badge covers the whole tag, with no stray character after it
        int card = rows(a).indexOf(rows(a).stream().filter(m -> m.getMessage_type() == 4).findFirst().get());
        a.mBinding.chatList.scrollToPosition(card);
        waitFor(() -> a.mBinding.chatList.findViewHolderForAdapterPosition(card) != null);
        Spanned title = (Spanned) ((TextView) a.mBinding.chatList.findViewHolderForAdapterPosition(card).itemView
                .findViewById(R.id.living_course_title)).getText();
        assertEquals("置顶 恋爱专栏", title.toString());
        // The ImageSpan ends at index 2, which is exactly the length of "置顶", so the badge image
        // covers those two characters and nothing after them.
        assertEquals(2, title.getSpanEnd(title.getSpans(0, title.length(), ImageSpan.class)[0]));
        // 8: the live is closed
        peerSends("1", "send_message", new JSONObject().put("message_type", 8));
        waitFor(a::isFinishing);
        // Type 8 closes the room and leaves this toast.
        waitFor(() -> "该直播间不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mutedAndKicked() throws Exception {
        String uuid = signIn("13900100010").getString("uuid");
        LiveRoomActivity a = enter("1");
        peerJoins("1", "peer-10");
        // the first poll of the user's state has been answered
        waitFor(() -> "发送消息~".equals(String.valueOf(a.mBinding.sendMessageEditText.getHint())));
        // Mutes the user on the server; the next poll disables the input.
        server.mute(1, uuid, true);
        waitFor(() -> !a.mBinding.sendMessageEditText.isEnabled());
        assertEquals("您已被禁言~", String.valueOf(a.mBinding.sendMessageEditText.getHint()));
        // the server drops the chat text of a muted user
        a.mBinding.sendMessageEditText.setText("还能说话吗");
        a.mBinding.sendMessageSendBtn.performClick();
        settle(300);
        // Moves the clock 3 seconds, the step the later poll loops use too, so another poll
        // happens while the user is still muted.
        advance(3000);
        settle(500);
        assertEquals("您已被禁言~", String.valueOf(a.mBinding.sendMessageEditText.getHint()));
        // No chat text frame (type 1) reached the peer, because the server dropped it.
        assertFalse(peerGot(1));
        server.mute(1, uuid, false);
        waitFor(() -> a.mBinding.sendMessageEditText.isEnabled());
        // the poll: the whole room muted, then kicked
        synchronized (server.store()) {
            server.store().allMuted.add("1");
        }
        waitFor(() -> {
            // Each try moves the clock another 3 seconds so that a poll fires, until the
            // whole-room mute hint appears.
            advance(3000);
            return "全体禁言中~".equals(String.valueOf(a.mBinding.sendMessageEditText.getHint()));
        });
        synchronized (server.store()) {
            server.store().allMuted.remove("1");
            // A kick is keyed by room id and uuid joined by a slash, here "1/" + uuid.
            server.store().kicked.add("1/" + uuid);
        }
        waitFor(() -> {
            advance(3000);
            return a.isFinishing();
        });
        waitFor(() -> "您已被踢出直播间".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds a plan whose start and end times are offsets in milliseconds from now, so a test can
     * place itself before, during or near the end of a live.
     */
    private static LiveMode plan(int id, long startIn, long endIn, boolean live) {
        LiveMode m = new LiveMode("");
        m.setId(id);
        m.setTitle("测试直播" + id);
        m.setRoomName("room-" + id);
        m.setMentorName("林夕");
        m.setMentorUuid("m1");
        m.setIsLive(live);
        m.setStartTime(System.currentTimeMillis() + startIn);
        m.setEndTime(System.currentTimeMillis() + endIn);
        m.setInitLikeCount(1);
        return m;
    }

    @Test
    public void countsDownToTheStartAndTheEnd() throws Exception {
        signIn("13900100011");
        // Starts in 5 seconds and ends in an hour, and is not live yet.
        LiveRoomActivity a = open(new Intent().putExtra("live_info", (android.os.Parcelable) plan(9011, 5000, 3600_000, false)));
        assertEquals("未开播", a.mBinding.livingStatus.getText().toString());
        assertTrue(a.mBinding.livingEndTime.getText().toString().startsWith("距离开播还有"));
        // no courseware: no courseware box
        assertEquals(View.GONE, a.mBinding.playerWrapper.getVisibility());
        // Passing the 5 second start hides the countdown, and the room then joins the chat.
        advance(6000);
        assertEquals(View.GONE, a.mBinding.livingEndTime.getVisibility());
        joined(a);
        // The first room is destroyed before the second one is opened, because open() overwrites
        // the room field.
        room.pause().stop().destroy();
        // the last ten minutes count down by the minute
        LiveRoomActivity b = open(new Intent().putExtra("live_info", (android.os.Parcelable) plan(9012, -3600_000, 190_000, true)));
        assertEquals("3分钟后结束", b.mBinding.livingEndTime.getText().toString());
        advance(60_000);
        assertEquals("2分钟后结束", b.mBinding.livingEndTime.getText().toString());
        advance(121_000);
        assertEquals(View.GONE, b.mBinding.livingEndTime.getVisibility());
        joined(b);
    }

    @Test
    public void aRecordingPlaysFromWhereTheLiveIs() throws Exception {
        signIn("13900100012");
        // Started 300 seconds ago, so playback should start near 300000 ms; the check allows 5
        // seconds of slack.
        LiveMode record = plan(9013, -300_000, 3300_000, true);
        record.setRecord(true);
        record.setRecordPlayUrl(server.url() + "/media/record-9013.wav");
        LiveRoomActivity a = open(new Intent().putExtra("live_info", (android.os.Parcelable) record));
        assertEquals("直播中", a.mBinding.livingStatus.getText().toString());
        // Sharing is hidden, not removed, for a recording.
        assertEquals(View.INVISIBLE, a.mBinding.livingShare.getVisibility());
        app.player.PlayerManager player = (app.player.PlayerManager) field(a, "playerManager");
        assertTrue(player.player.getPlayWhenReady());
        assertTrue(player.player.getContentPosition() >= 295_000);
        // no RTC channel for a recording
        assertNull(field(a, "rtcEngine"));
        joined(a);
    }

    @Test
    public void aPushForAnotherRoomSwitchesRooms() throws Exception {
        signIn("13900100013");
        LiveRoomActivity a = enter("1");
        waitFor(() -> server.online("2") == 0);
        room.newIntent(new Intent().putExtra("room_id", "2"));
        waitFor(() -> "周然".contentEquals(a.mBinding.livingTeacherName.getText()));
        // The RTC engine moves to room 2's channel as well as the header.
        waitFor(() -> "room-2".equals(((RtcEngine) field(a, "rtcEngine")).channel));
        // the status row stays on screen; room 2 has no courseware to show
        assertTrue(a.mBinding.livingStatus.isShown());
        assertEquals("未开播", a.mBinding.livingStatus.getText().toString());
        // playerWrapper is not shown because room 2 has no courseware.
        assertFalse(a.mBinding.playerWrapper.isShown());
        // the socket has moved to the new room
        waitFor(() -> server.online("1") == 0 && server.online("2") == 1);
    }
}
