/*
 * Tests the community post detail screen against the server store: the post and its comments,
 * comment paging on scroll, liking, and sending a comment. post() fetches a post from the dynamic
 * list endpoint, and open passes it in the comment_info extra before launching. Tests that change
 * a post's stored comments first call commentsOf to record the array and its size, and removeAdded
 * trims it back after each test so later tests see the original comments.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import app.util.JsonParser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.community.CommunityMode;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommunityCommentDetailsActivityTest extends AppTestBase {
    // The comments of a post that a test adds to, and how many it had before.
    private JsonArray addedTo;
    /**
     * Size of addedTo before the test's additions; only entries past this index are removed.
     */
    private int had;

    @After
    public void removeAdded() {
        while (addedTo != null && addedTo.size() > had) addedTo.remove(addedTo.size() - 1);
    }

    private JsonArray commentsOf(int postId) {
        // The store's own array for the post, so comments added to it are served by the server.
        addedTo = server.store().find("posts", "id", postId).getAsJsonArray("comments");
        had = addedTo.size();
        return addedTo;
    }

    // The post as the feed hands it to the detail screen ("comment_info").
    static CommunityMode post(String token, int id) throws Exception {
        // A page size of 100 fetches the posts in one request, so the id lookup below needs no
        // paging.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/dynamic/list?pageIndex=1&pageSize=100&type=1")
                .header("token", token).build()).execute().body().string();
        BaseServerMode<ArrayList<CommunityMode>> list = JsonParser.getInstance().getGson()
                .fromJson(body, new TypeToken<BaseServerMode<ArrayList<CommunityMode>>>() {}.getType());
        // Linear search; a post missing from this page fails the test with an AssertionError.
        for (CommunityMode m : list.getData()) if (m.getId() == id) return m;
        throw new AssertionError("no post " + id);
    }

    private CommunityCommentDetailsActivity open(String token, int id) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("comment_info", post(token, id));
        return launch(CommunityCommentDetailsActivity.class, intent);
    }

    @Test
    public void showsThePostAndItsComments() throws Exception {
        CommunityCommentDetailsActivity a = open(signIn("13900111201").getString("token"), 1);
        waitFor(() -> a.dynamicComments.size() == 1);
        String shown = texts(a.mBinding.getRoot());
        assertTrue(shown, shown.contains("林夕"));
        assertTrue(shown, shown.contains("今天的约会小技巧：先听后说。"));
        assertTrue(shown, shown.contains("小雨\n学到了"));
        // six likers or fewer: nothing to expand
        assertEquals(View.GONE, a.mBinding.communityDetailsLikeHeaderIconExpand.getVisibility());
    }

    @Test
    public void commentsPageAsThePageIsScrolledToItsEnd() throws Exception {
        commentsOf(4);
        // Twelve comments, the newest first: k = 0 is one minute old and k = 11 twelve minutes
        // old, so page one holds comments 0 to 9 and page two holds 10 and 11.
        for (int k = 0; k < 12; k++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 9200 + k);
            c.addProperty("userName", "读者" + k);
            c.addProperty("content", "评论" + k);
            c.addProperty("createTime", System.currentTimeMillis() - (k + 1) * 60_000L);
            addedTo.add(c);
        }
        CommunityCommentDetailsActivity a = open(signIn("13900111202").getString("token"), 4);
        waitFor(() -> a.dynamicComments.size() == 10);
        assertEquals("评论0", a.dynamicComments.get(0).getContent());
        ScrollView scroll = a.findViewById(R.id.community_details_scroll);
        // An explicit 480 by 600 measure and layout gives the scroll view a size, so scrolling to
        // the child's height reaches the bottom and requests the next page.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 600);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitFor(() -> a.dynamicComments.size() == 12);
        assertEquals("评论11", a.dynamicComments.get(11).getContent());
        // commentPage counts the pages loaded: the first page of 10 and the second page of 2.
        assertEquals(2, a.commentPage);
        // the last page was short: scrolling again asks for nothing more
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        settle(300);
        assertEquals(2, a.commentPage);
        assertEquals(12, a.dynamicComments.size());
    }

    @Test
    public void likeAndUnlikeThePost() throws Exception {
        String token = signIn("13900111203").getString("token");
        CommunityCommentDetailsActivity a = open(token, 3);
        int before = a.communityMode.getLikeCount();
        a.mBinding.communityDetailsLikeNumber.performClick();
        waitFor(() -> a.mBinding.communityDetailsLikeNumber.getText().toString().equals(String.valueOf(before + 1)));
        // The store keeps likes per user, so the post id appears in this user's postPraises after
        // the first click.
        assertTrue(server.store().user(token).postPraises.contains(3));
        assertEquals(before + 1, server.store().find("posts", "id", 3).get("likeCount").getAsInt());
        a.mBinding.communityDetailsLikeNumber.performClick();
        // A second click on the same control unlikes, and the label falls back to the first count.
        waitFor(() -> a.mBinding.communityDetailsLikeNumber.getText().toString().equals(String.valueOf(before)));
        assertFalse(server.store().user(token).postPraises.contains(3));
    }

    @Test
    public void aNewCommentIsSentAndShownFirst() throws Exception {
        commentsOf(2);
        CommunityCommentDetailsActivity a = open(signIn("13900111204").getString("token"), 2);
        // the first page (no comments yet) has come
        waitFor(() -> "暂无评论".contentEquals(a.mBinding.communityDetailsCommentStr.getText()));
        int count = a.communityMode.getCommentCount();
        // The padded text is trimmed before sending, so the screen and the store both hold the
        // text without the spaces.
        a.mBinding.communityDetailsCommentEditText.setText("  说得对  ");
        a.mBinding.communityDetailsCommentSendBtn.performClick();
        // The button is disabled while the request runs and enabled again when the answer comes,
        // which the next wait uses.
        assertFalse(a.mBinding.communityDetailsCommentSendBtn.isEnabled());
        waitFor(() -> a.mBinding.communityDetailsCommentSendBtn.isEnabled());
        assertEquals("你的评论已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("说得对", a.dynamicComments.get(0).getContent());
        // the post has a comment now, so the header no longer says there are none
        assertEquals("全部评论", a.mBinding.communityDetailsCommentStr.getText().toString());
        assertEquals("", a.mBinding.communityDetailsCommentEditText.getText().toString());
        assertEquals(String.valueOf(count + 1), a.mBinding.communityDetailsCommentNumber.getText().toString());
        // The server appends the comment at the end of the stored array, while the screen puts it
        // first in dynamicComments.
        assertEquals("说得对", addedTo.get(addedTo.size() - 1).getAsJsonObject().get("content").getAsString());
        // blank input sends nothing
        a.mBinding.communityDetailsCommentEditText.setText("   ");
        a.mBinding.communityDetailsCommentSendBtn.performClick();
        assertTrue(a.mBinding.communityDetailsCommentSendBtn.isEnabled());
        settle(200);
        // had + 1 shows that only the one real comment reached the store and the blank one was
        // never sent.
        assertEquals(had + 1, addedTo.size());
    }
}
