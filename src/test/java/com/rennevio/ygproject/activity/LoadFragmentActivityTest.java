/*
 * Robolectric tests for the "mine" lists shown by LoadFragmentActivity, which picks its fragment
 * from the fragment_type extra: 0 gives bought courses and 1 gives collections, both in
 * MyCourseFragment through different adapters, while 3 gives my posts and 4 gives followed
 * mentors. Each test signs in through me(), seeds the server's record for that user, opens the
 * screen, takes its first fragment and checks the adapter data. Where a row tap opens a screen,
 * the test then checks the started intent.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.fragment.AttentionTeacherListFragment;
import com.rennevio.ygproject.fragment.CommunityListFragment;
import com.rennevio.ygproject.fragment.MyCourseFragment;
import com.rennevio.ygproject.mode.CourseContentList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The mine lists behind LoadFragmentActivity: bought courses, collections, my posts, followed mentors. */
public class LoadFragmentActivityTest extends AppTestBase {
    /**
     * Kept from sign-in for the direct pay call, which needs it in the token header.
     */
    private String token;

    private Store.User me(String phone) throws Exception {
        token = signIn(phone).getString("token");
        // Returns the server-side user whose collects and follows sets the tests change directly.
        return server.store().user(token);
    }

    /** Opens the list as the mine tab does and returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F open(int type) {
        LoadFragmentActivity screen = launch(LoadFragmentActivity.class, new Intent().putExtra("fragment_type", type));
        // The cast to the caller's fragment type is unchecked, so a wrong type only fails at the
        // caller's assignment.
        return (F) screen.getSupportFragmentManager().getFragments().get(0);
    }

    private static void tapRow(RecyclerView list, int row, int childId) {
        // childId 0 taps the row itself; any other id taps that child view of the row.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (childId == 0 ? item : item.findViewById(childId)).performClick();
    }

    @Test
    public void boughtCoursesListAndOpen() throws Exception {
        me("13912150001");
        // Buys course c4 through the pay endpoint with payWay 1, then marks the returned order
        // paid so that the course counts as bought.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/pay").header("token", token)
                .post(RequestBody.create(MediaType.get("application/json"), "{\"courseUuid\":\"c4\",\"payWay\":1}")).build()).execute().body().string();
        server.markPaid(new JSONObject(answer).getJSONObject("data").getString("orderId"));
        MyCourseFragment courses = open(0);
        waitFor(() -> !courses.courseAdapter.getData().isEmpty());
        assertEquals(1, courses.courseAdapter.getData().size());
        assertEquals("c4", courses.courseAdapter.getData().get(0).getCourseUuid());
        tapRow(courses.mBinding.recycleView.getRecyclerView(), 0, 0);
        Intent started = nextStarted();
        // Tapping a bought course opens BookResourceActivity.
        assertEquals(BookResourceActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aCollectionIsRemovedFromTheListAndTheServer() throws Exception {
        Store.User me = me("13912150002");
        // Two collected course ids, so removing one leaves exactly one.
        me.collects.add(101);
        me.collects.add(201);
        MyCourseFragment collections = open(1);
        waitFor(() -> collections.collectionAdapter.getData().size() == 2);
        CourseContentList first = collections.collectionAdapter.getData().get(0);
        tapRow(collections.mBinding.recycleView.getRecyclerView(), 0, R.id.item_my_collection_cancel_collect);
        waitFor(() -> collections.collectionAdapter.getData().size() == 1);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The removed course's id is also gone from the server's set, not just from the list.
        assertTrue(!me.collects.contains(first.getId()));
        assertEquals(1, me.collects.size());
        // Pulling the list down reloads it from the first page.
        me.collects.add(202);
        // autoRefresh must report that a refresh started; the reload then picks up the id added
        // above.
        assertTrue(collections.mBinding.recycleView.refreshLayout.autoRefresh());
        waitFor(() -> collections.collectionAdapter.getData().size() == 2);
    }

    @Test
    public void myPostsAreListed() throws Exception {
        Store.User me = me("13912150003");
        JsonObject post = new JsonObject();
        post.addProperty("id", 9120);
        post.addProperty("userUuid", me.uuid());
        post.addProperty("mentorUuid", "m1");
        post.addProperty("content", "我的第一条动态");
        post.addProperty("createTime", System.currentTimeMillis());
        post.add("comments", new JsonArray());
        JsonArray posts = server.store().seed.getAsJsonArray("posts");
        // The post is attached to this user's uuid in the shared seed data.
        posts.add(post);
        try {
            CommunityListFragment mine = open(3);
            waitFor(() -> !mine.adapter.getData().isEmpty());
            assertEquals(1, mine.adapter.getData().size());
            assertEquals("我的第一条动态", mine.adapter.getData().get(0).getContent());
        } finally {
            // The post is removed again even if a check fails, so other tests do not see it.
            posts.remove(post);
        }
    }

    @Test
    public void followedMentorsListAndOpenTheirPage() throws Exception {
        me("13912150004").follows.add("m2");
        AttentionTeacherListFragment mentors = open(4);
        waitFor(() -> !mentors.adapter.getData().isEmpty());
        assertEquals("周然", mentors.adapter.getData().get(0).getMentorName());
        tapRow(mentors.mBinding.recycleView.getRecyclerView(), 0, 0);
        Intent started = nextStarted();
        assertEquals(TeacherHomePageActivity.class.getName(), started.getComponent().getClassName());
        // The mentor's uuid is passed to the mentor page as details_id.
        assertEquals("m2", started.getStringExtra("details_id"));
    }
}
