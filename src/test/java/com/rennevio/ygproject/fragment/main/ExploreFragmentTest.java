/*
 * Tests the explore tab of MainActivity against the test server: paging and refreshing the feed,
 * the help-overview header and its shortcuts, following and liking posts, sending visitors to
 * login, the author's WeChat dialog, a post's detail and picture preview, and the focus feed. Each
 * test builds MainActivity through explore(), which keeps the controller in a field so that
 * close() can shut the activity down afterwards. close() also removes any posts a test added to
 * the shared seed and clears the visitor flag, because both outlive the test. row() scrolls to a
 * post and lays the list out so that the post's view holder exists before it is clicked.
 */
package com.rennevio.ygproject.fragment.main;

import static org.junit.Assert.*;

import android.app.Dialog;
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
import com.rennevio.ygproject.activity.ConversionSkillActivity;
import com.rennevio.ygproject.activity.H5WebViewActivity;
import com.rennevio.ygproject.activity.HelperActivity;
import com.rennevio.ygproject.activity.MainActivity;
import com.rennevio.ygproject.activity.MediaPreviewActivity;
import com.rennevio.ygproject.activity.MyHelperCardListActivity;
import com.rennevio.ygproject.activity.WeChatLoginActivity;
import com.rennevio.ygproject.mode.community.CommunityMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.MmkvStore;

public class ExploreFragmentTest extends AppTestBase {
    /**
     * Null until explore() runs, which is why close() checks it before shutting the activity down.
     */
    private ActivityController<MainActivity> main;
    /**
     * Posts this test added to the shared seed, removed again in close().
     */
    private final List<JsonObject> added = new ArrayList<>();

    @After
    public void close() {
        // Takes the activity through pause, stop and destroy in the lifecycle order.
        if (main != null) main.pause().stop().destroy();
        JsonArray posts = server.store().seed.getAsJsonArray("posts");
        // Takes the added posts back out of the seed's posts array, so later tests see the
        // original feed.
        for (JsonObject p : added) posts.remove(p);
        // One test sets the visitor flag, and it is stored in MmkvStore, so it is cleared here for
        // later tests.
        MmkvStore.getInstance().putBoolean("is_visitor", false);
    }

    // The explore tab (the starting tab), once the feed and the help overview have come.
    private ExploreFragment explore() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached when it returns.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ExploreFragment f = null;
        // Finds the ExploreFragment among the attached fragments; if none is found, e stays null
        // and the wait below fails.
        for (Fragment x : main.get().getSupportFragmentManager().getFragments()) if (x instanceof ExploreFragment) f = (ExploreFragment) x;
        ExploreFragment e = f;
        // Ready means at least four feed posts and the banner's news list have arrived.
        waitFor(() -> e.adapter.getData().size() >= 4 && e.headerBinding.headerLovingHelperBannerText.news != null);
        // Discards the intents started while loading, so each later nextStarted() returns only
        // what the test itself started.
        while (nextStarted() != null) { }
        return e;
    }

    // The row of a post, scrolled into view (position 0 holds the headers).
    private static View row(ExploreFragment f, int postId) {
        RecyclerView list = f.mBinding.exploreList.getRecyclerView();
        for (int i = 0; i < f.adapter.getData().size(); i++) {
            if (f.adapter.getData().get(i).getId() == postId) {
                // The headers take adapter position 0, so a post at data index i is at position i
                // + 1; index 2, for example, is row 3.
                list.scrollToPosition(i + 1);
                waitFor(() -> true);
                // Measures and lays out the list at 480 by 800 so that the scrolled-to row is
                // bound and findViewHolderForAdapterPosition returns it instead of null.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                return list.findViewHolderForAdapterPosition(i + 1).itemView;
            }
        }
        throw new AssertionError("no post " + postId);
    }

    private static CommunityMode post(ExploreFragment f, int postId) {
        for (CommunityMode m : f.adapter.getData()) if (m.getId() == postId) return m;
        throw new AssertionError("no post " + postId);
    }

    // Older posts by a mentor, so that the feed has more than one page.
    private void addPosts(int n) {
        for (int k = 0; k < n; k++) {
            JsonObject p = new JsonObject();
            // Ids run from 9100 to 9100 + n - 1.
            p.addProperty("id", 9100 + k);
            p.addProperty("mentorUuid", "m2");
            p.addProperty("content", "旧动态" + k);
            // Post k is 1000 + k hours old, for example k = 0 at 1000 hours and k = 7 at 1007
            // hours, so all of them are older than the seeded posts and 旧动态7 is the oldest.
            p.addProperty("createTime", System.currentTimeMillis() - (1000L + k) * 3600_000L);
            p.add("images", new JsonArray());
            p.add("comments", new JsonArray());
            server.store().seed.getAsJsonArray("posts").add(p);
            added.add(p);
        }
    }

    @Test
    public void feedPagesOnPullUpAndRefreshes() throws Exception {
        signIn("13900111101");
        // With eight posts added the feed holds twelve, so page 1 fills ten rows and page 2 brings
        // the last two.
        addPosts(8);
        ExploreFragment f = explore();
        assertEquals(10, f.adapter.getData().size());
        assertEquals("今天的约会小技巧：先听后说。", f.adapter.getData().get(0).getContent());
        // pulling up asks for page 2, whose rows are appended; a short page ends the paging
        f.mBinding.exploreList.refreshLayout.autoLoadMore();
        waitFor(() -> f.adapter.getData().size() == 12);
        assertEquals("旧动态7", f.adapter.getData().get(11).getContent());
        // After a pause the last page, which was short, leaves no more to load, so autoLoadMore
        // returns false.
        settle(200);
        assertFalse(f.mBinding.exploreList.refreshLayout.autoLoadMore());
        // pulling down starts over from page 1
        f.mBinding.exploreList.refreshLayout.autoRefresh();
        waitFor(() -> f.adapter.getData().size() == 10);
        // A refresh resets the page counter to 1 and leaves only the first ten rows.
        assertEquals(1, f.page);
    }

    @Test
    public void headerShowsTheHelpOverview() throws Exception {
        signIn("13900111102");
        ExploreFragment f = explore();
        // The question count is zero-padded to six digits; 42 questions, for example, gives
        // "000042".
        String count = String.format("%06d", server.store().list("questions").size());
        String header = texts(f.headerBinding.getRoot());
        assertTrue(header, header.contains("暗恋 约会 婆媳 冷战"));
        // Each digit sits on its own line with a comma line between the groups of three: "000042"
        // becomes "0\n0\n0\n,\n0\n4\n2", since replace("", "\n") puts a newline around every
        // character and trim drops the two at the ends.
        assertTrue(header, header.contains(count.substring(0, 3).replace("", "\n").trim() + "\n,\n" + count.substring(3).replace("", "\n").trim()));
        assertTrue(header, header.contains("怎么知道TA喜不喜欢我\n冷战多久算正常"));
        // the ticker holds one row per news item: the asker and "N分钟前发起了求助"
        com.rennevio.ygproject.view.TextBanner banner = f.headerBinding.headerLovingHelperBannerText;
        // The ticker's flipper holds one child for each news item.
        assertEquals(banner.news.size(), banner.flipper.getChildCount());
        // The second child of the first ticker row holds the asker's name and the elapsed-time
        // text.
        String first = ((TextView) ((android.view.ViewGroup) banner.flipper.getChildAt(0)).getChildAt(1)).getText().toString();
        assertTrue(first, first.startsWith(banner.news.get(0).getMsg() + " ") && first.endsWith("分钟前发起了求助"));
    }

    @Test
    public void headerShortcutsOpenTheirScreens() throws Exception {
        signIn("13900111103");
        ExploreFragment f = explore();
        f.headerBinding.headerLovingHelperAskForHelper.performClick();
        assertEquals(HelperActivity.class.getName(), nextStarted().getComponent().getClassName());
        f.headerBinding.headerLovingHelperMyAskedCard.performClick();
        assertEquals(MyHelperCardListActivity.class.getName(), nextStarted().getComponent().getClassName());
        f.adapter.getHeaderLayout().findViewById(R.id.header_conversation_to_check).performClick();
        assertEquals(ConversionSkillActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((View) f.adapter.getHeaderLayout().findViewById(R.id.header_explore_quantity_course_img).getParent()).performClick();
        Intent vip = nextStarted();
        assertEquals(H5WebViewActivity.class.getName(), vip.getComponent().getClassName());
        // The VIP shortcut opens the in-app web view on a URL that contains "vipPage".
        assertTrue(vip.getStringExtra("content_url").contains("vipPage"));
        // a visitor's "my asked" goes to login
        MmkvStore.getInstance().putBoolean("is_visitor", true);
        f.headerBinding.headerLovingHelperMyAskedCard.performClick();
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void followAndUnfollowFlipAllPostsOfTheAuthor() throws Exception {
        String token = signIn("13900111104").getString("token");
        ExploreFragment f = explore();
        // Keeps the user's follow set held by the server, so it can be checked after each click.
        Set<String> follows = server.store().user(token).follows;
        // Post 1 is by author m1, and so is post 4; following from one row marks every post by
        // that author, while post 2 by another author stays unfollowed.
        row(f, 1).findViewById(R.id.item_community_focus).performClick();
        waitFor(() -> post(f, 1).isAttention());
        assertTrue(follows.contains("m1"));
        assertTrue(post(f, 4).isAttention());
        assertEquals("已关注", ((TextView) row(f, 4).findViewById(R.id.item_community_focus)).getText().toString());
        assertFalse(post(f, 2).isAttention());
        // Unfollowing from post 4 also clears post 1, as both share the same author.
        row(f, 4).findViewById(R.id.item_community_focus).performClick();
        waitFor(() -> !post(f, 1).isAttention());
        assertFalse(follows.contains("m1"));
    }

    @Test
    public void likeAndUnlikeAPost() throws Exception {
        String token = signIn("13900111105").getString("token");
        ExploreFragment f = explore();
        // Records the like count first, so the rise and fall are checked relative to it instead of
        // against a fixed number.
        int before = post(f, 2).getLikeCount();
        row(f, 2).findViewById(R.id.item_community_like).performClick();
        waitFor(() -> post(f, 2).isPraise());
        assertEquals(before + 1, post(f, 2).getLikeCount());
        assertEquals(String.valueOf(before + 1), ((TextView) row(f, 2).findViewById(R.id.item_community_like)).getText().toString());
        // The server records the liked post's id in the user's praise set and removes it again on
        // unlike.
        assertTrue(server.store().user(token).postPraises.contains(2));
        row(f, 2).findViewById(R.id.item_community_like).performClick();
        waitFor(() -> !post(f, 2).isPraise());
        assertEquals(before, post(f, 2).getLikeCount());
        assertFalse(server.store().user(token).postPraises.contains(2));
    }

    @Test
    public void aVisitorIsSentToLoginToLikeOrFollow() throws Exception {
        String token = asVisitor("i11-visitor-1").getString("token");
        ExploreFragment f = explore();
        row(f, 3).findViewById(R.id.item_community_like).performClick();
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(f, 3).findViewById(R.id.item_community_focus).performClick();
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Lets any requests that were sent arrive before checking that the server recorded no like
        // and no follow for the visitor.
        settle(300);
        assertTrue(server.store().user(token).postPraises.isEmpty());
        assertTrue(server.store().user(token).follows.isEmpty());
    }

    @Test
    public void weChatShowsTheAuthorsNumber() throws Exception {
        signIn("13900111106");
        ExploreFragment f = explore();
        row(f, 2).findViewById(R.id.item_community_we_chat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the WeChat id of the post's author.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("微信号: zhouran_wx"));
    }

    @Test
    public void aPostOpensItsDetailAndItsPictureThePreview() throws Exception {
        signIn("13900111107");
        ExploreFragment f = explore();
        row(f, 1).performClick();
        Intent detail = nextStarted();
        assertEquals(CommunityCommentDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole post as a parcelable under "comment_info".
        assertEquals(1, ((CommunityMode) detail.getParcelableExtra("comment_info")).getId());
        // coming back from the detail reloads the feed from page 1
        assertTrue(f.needsRefresh);
        // Pausing and resuming makes the fragment reload the feed and clear the flag.
        main.pause().resume();
        assertFalse(f.needsRefresh);
        row(f, 1).findViewById(R.id.item_community_single_picture).performClick();
        Intent preview = nextStarted();
        assertEquals(MediaPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(post(f, 1).getImageList(), preview.getStringArrayListExtra("picture_list"));
        // A single-picture post opens the preview at index 0 with the post's image list.
        assertEquals(0, preview.getIntExtra("click_position", -1));
    }

    @Test
    public void theFocusTabListsTheFollowedAuthorsPosts() throws Exception {
        signIn("13900111108");
        ExploreFragment f = explore();
        row(f, 3).findViewById(R.id.item_community_focus).performClick();
        waitFor(() -> post(f, 3).isAttention());
        // Following author m3's post first means the focus feed holds exactly one post, post 3.
        f.focusTab.performClick();
        waitFor(() -> f.adapter.getData().size() == 1);
        assertEquals(3, f.adapter.getData().get(0).getId());
        // The text size is read in pixels; dividing by scaledDensity gives sp, and the selected
        // focus tab is expected at 22sp, within 0.1.
        assertEquals(22f, f.mBinding.exploreHideTab.headerTabFocus.getTextSize() / f.getResources().getDisplayMetrics().scaledDensity, 0.1f);
        // pulling down keeps to the focus feed
        f.mBinding.exploreList.refreshLayout.autoRefresh();
        // Waits for the refresh to end, then checks that it stayed on the focus feed.
        waitFor(() -> f.mBinding.exploreList.getRefreshState() != com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing);
        assertEquals(1, f.adapter.getData().size());
        f.recommendTab.performClick();
        waitFor(() -> f.adapter.getData().size() >= 4);
        // the pinned copy and the in-list row stay checked alike
        f.mBinding.exploreHideTab.headerTabFocus.performClick();
        waitFor(() -> f.adapter.getData().size() == 1);
        assertTrue(f.focusTab.isChecked());
        f.recommendTab.performClick();
        waitFor(() -> f.adapter.getData().size() >= 4);
    }
}
