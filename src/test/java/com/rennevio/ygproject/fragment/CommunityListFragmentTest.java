/*
 * Tests CommunityListFragment as the "my posts" list that LoadFragmentActivity type 3 shows. Posts
 * are written straight into the server's seed "posts" array with the signed-in user's uuid. The
 * tests then wait for the adapter to load them before checking the rows, the like, the date format
 * and the empty view. Only the one post in the field added is removed after each test, so each
 * test adds at most one post.
 */
package com.rennevio.ygproject.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.CommunityCommentDetailsActivity;
import com.rennevio.ygproject.activity.LoadFragmentActivity;
import com.rennevio.ygproject.mode.community.CommunityMode;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;

public class CommunityListFragmentTest extends AppTestBase {
    /**
     * The post added by the current test, or null if it added none.
     */
    private JsonObject added;

    @After
    public void removeAdded() {
        if (added != null) server.store().seed.getAsJsonArray("posts").remove(added);
    }

    // "My posts" as the Mine tab opens it: LoadFragmentActivity type 3.
    private CommunityListFragment myPosts() {
        Intent intent = new Intent();
        intent.putExtra("fragment_type", 3);
        LoadFragmentActivity a = launch(LoadFragmentActivity.class, intent);
        // The list fragment is found by scanning the activity's fragments. The test fails if none
        // is a CommunityListFragment.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof CommunityListFragment) return (CommunityListFragment) f;
        throw new AssertionError("no list");
    }

    @Test
    public void listsMyPostsAndLikesOne() throws Exception {
        org.json.JSONObject user = signIn("13900111301");
        addPost(user, 9301, "我的第一条动态", System.currentTimeMillis());
        CommunityListFragment f = myPosts();
        waitFor(() -> f.adapter.getData().size() == 1);
        // the loading bar gives way to the list
        assertEquals(View.GONE, f.mBinding.recycleView.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, f.mBinding.recycleView.refreshLayout.getVisibility());
        RecyclerView list = f.mBinding.recycleView.getRecyclerView();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String shown = texts(row);
        assertTrue(shown, shown.contains("我的第一条动态"));
        assertTrue(shown, shown.contains(user.getString("name")));
        row.findViewById(R.id.item_community_like).performClick();
        waitFor(() -> f.adapter.getData().get(0).isPraise());
        // The like reaches the server: the stored post's likeCount goes from none to 1, and the
        // row shows "1".
        assertEquals(1, server.store().find("posts", "id", 9301).get("likeCount").getAsInt());
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_community_like)).getText().toString());
        // Drains every intent started so far, so the next nextStarted is the detail screen opened
        // by the row click.
        while (nextStarted() != null) { }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(CommunityCommentDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole post as a Parcelable, and its id must be 9301.
        assertEquals(9301, ((CommunityMode) detail.getParcelableExtra("comment_info")).getId());
    }

    @Test
    public void aPostOlderThanAMonthShowsItsDateOnA24HourClock() throws Exception {
        org.json.JSONObject user = signIn("13900111303");
        Calendar posted = Calendar.getInstance();
        // Forty days back is more than a month. The time is fixed at 15:30, where a 12-hour clock
        // would show 3:30, so the row must end with " 15:30".
        posted.add(Calendar.DAY_OF_MONTH, -40);
        posted.set(Calendar.HOUR_OF_DAY, 15);
        posted.set(Calendar.MINUTE, 30);
        addPost(user, 9303, "上个月的动态", posted.getTimeInMillis());
        CommunityListFragment f = myPosts();
        waitFor(() -> f.adapter.getData().size() == 1);
        View row = f.mBinding.recycleView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        String time = ((TextView) row.findViewById(R.id.item_community_time)).getText().toString();
        assertTrue(time, time.endsWith(" 15:30"));
    }

    @Test
    public void noPostsShowsTheEmptyList() throws Exception {
        signIn("13900111302");
        CommunityListFragment f = myPosts();
        // With no rows to wait for, the test waits for the loading bar to go away.
        waitFor(() -> f.mBinding.recycleView.loadingBar.getVisibility() == View.GONE);
        assertEquals(0, f.adapter.getData().size());
        assertEquals(View.VISIBLE, f.adapter.getEmptyView().getVisibility());
    }

    // A post of the user's own, kept in the server's store until the test ends.
    private void addPost(org.json.JSONObject user, int id, String content, long createTime) throws Exception {
        // The post is built as the server stores it, with empty image and comment arrays, and kept
        // in added so the @After hook can remove it.
        added = new JsonObject();
        added.addProperty("id", id);
        added.addProperty("userUuid", user.getString("uuid"));
        added.addProperty("content", content);
        added.addProperty("createTime", createTime);
        added.add("images", new JsonArray());
        added.add("comments", new JsonArray());
        server.store().seed.getAsJsonArray("posts").add(added);
    }
}
