/*
 * Opens MineMessageChatActivity with a thread entry fetched from the server's team notice list,
 * the way the mine tab gets it. It checks paging, read marking and the input bar. The team test
 * adds one team and twelve messages to the server's seed arrays and removes them in finally so
 * that later tests see the seed unchanged; the system test uses the thread whose teamUuid is null.
 * me() signs in and keeps the token that thread() sends. The server-side Store.User's read set
 * shows which message ids the app marked read.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.adapter.MineMessageDetailsRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.MineMessageResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

import server.Store;

/** A message thread from the mine tab: newest page first, older pages on pull, read up to the newest. */
public class MineMessageChatActivityTest extends AppTestBase {
    /**
     * Set by me() and sent by thread(), so me() must run before thread().
     */
    private String token;

    private Store.User me(String phone) throws Exception {
        token = signIn(phone).getString("token");
        return server.store().user(token);
    }

    /** The mine tab's thread entry for a team, as the tab gets it from the server. */
    private MineMessageResponse thread(String teamUuid) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/notice/api/app/v1/notice/team/list")
                .header("token", token).build()).execute().body().string();
        BaseServerMode<ArrayList<MineMessageResponse>> mode = new Gson().fromJson(answer,
                new TypeToken<BaseServerMode<ArrayList<MineMessageResponse>>>() {
                }.getType());
        // Both sides go through String.valueOf, so a null teamUuid matches an entry whose teamUuid
        // is null ("null" equals "null"). That is how thread(null) finds the system thread.
        for (MineMessageResponse m : mode.getData()) if (String.valueOf(teamUuid).equals(String.valueOf(m.getTeamUuid()))) return m;
        // A thread that is not in the list fails the test at once.
        throw new AssertionError("no thread " + teamUuid);
    }

    /**
     * Message contents in adapter order, oldest first as the asserts expect.
     */
    private static List<String> texts(MineMessageDetailsRecycleViewAdapter adapter) {
        List<String> r = new ArrayList<>();
        for (MineMessageResponse m : adapter.getData()) r.add(m.getContent());
        return r;
    }

    @Test
    public void aTeamThreadLoadsOlderMessagesOnPullAndIsReadUpToTheNewest() throws Exception {
        Store.User me = me("13912170001");
        JsonArray teams = server.store().seed.getAsJsonArray("teams"), messages = server.store().seed.getAsJsonArray("messages");
        JsonObject team = new JsonObject();
        team.addProperty("teamUuid", "t-i12");
        team.addProperty("mentorUuid", "m3");
        team.addProperty("title", "陈默服务团队");
        teams.add(team);
        List<JsonObject> added = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Ids run from 91201 to 91212. createTime for k=1 is 12 minutes before now and for k=12 is
        // one minute before, so a higher k is newer.
        for (int k = 1; k <= 12; k++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", 91200 + k);
            m.addProperty("teamUuid", "t-i12");
            m.addProperty("content", "第" + k + "条");
            m.addProperty("messageType", 2);
            m.addProperty("createTime", now - (13 - k) * 60_000L);
            messages.add(m);
            added.add(m);
        }
        try {
            MineMessageResponse thread = thread("t-i12");
            assertEquals(12, thread.getUnreadCount());
            MineMessageChatActivity chat = launch(MineMessageChatActivity.class, new Intent().putExtra("message_data", thread));
            MineMessageDetailsRecycleViewAdapter adapter = (MineMessageDetailsRecycleViewAdapter) chat.mBinding.mineMessageList.getAdapter();
            // The first page holds ten messages, the newest ten (3 to 12), shown oldest first.
            waitFor(() -> adapter.getData().size() == 10);
            assertTrue(chat.mBinding.mineMessageInput.isShown());
            assertEquals("第3条", adapter.getData().get(0).getContent());
            assertEquals("第12条", adapter.getData().get(9).getContent());
            // Waits for the newest id. Ids 91201 and 91202, which are not on screen, must be read
            // as well, because opening the thread marks all of it read.
            waitFor(() -> me.read.contains(91212));
            for (int k = 1; k <= 12; k++) assertTrue(me.read.contains(91200 + k));
            assertEquals(0, thread("t-i12").getUnreadCount());

            // A pull fetches the older page, the remaining two, and puts them in front.
            chat.mBinding.mineMessageRefreshLayout.autoRefresh();
            waitFor(() -> adapter.getData().size() == 12);
            List<String> expected = new ArrayList<>();
            for (int k = 1; k <= 12; k++) expected.add("第" + k + "条");
            assertEquals(expected, texts(adapter));
            // The short page was the last: no further pull.
            assertTrue(!chat.mBinding.mineMessageRefreshLayout.autoRefresh());
            // Other teams' messages stay unread.
            assertTrue(!me.read.contains(1));
        } finally {
            // Removing the added team and messages from the shared seed keeps them out of other
            // tests, even when an assert fails.
            teams.remove(team);
            for (JsonObject m : added) messages.remove(m);
        }
    }

    @Test
    public void theSystemThreadShowsNoticesAndReadsThem() throws Exception {
        Store.User me = me("13912170002");
        MineMessageResponse thread = thread(null);
        // The null-team thread is the system thread, with messageType 1 and two unread notices.
        assertEquals(1, thread.getMessageType());
        assertEquals(2, thread.getUnreadCount());
        MineMessageChatActivity chat = launch(MineMessageChatActivity.class, new Intent().putExtra("message_data", thread));
        MineMessageDetailsRecycleViewAdapter adapter = (MineMessageDetailsRecycleViewAdapter) chat.mBinding.mineMessageList.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        assertEquals(List.of("新版本已上线。", "恋爱答疑直播正在进行。"), texts(adapter));
        // no input bar in the system thread
        assertFalse(chat.mBinding.mineMessageInput.isShown());
        // Notice ids 101 and 102 must both be marked read.
        waitFor(() -> me.read.contains(101) && me.read.contains(102));
        assertEquals(0, thread(null).getUnreadCount());
    }
}
