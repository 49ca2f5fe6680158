/*
 * Tests the first column's home feed, built by HomeViewPagerFragment, for visitors and for
 * signed-in users. home() opens MainActivity's home tab and polls until the tag_id 1 page's
 * adapter ends with a type 5 row, the footer. rows() flattens the adapter's data into "type:title"
 * strings, so the section order can be compared as a list. Before each test the agreement flag is
 * set, the click time is reset and the response cache is cleared. After each test the added
 * courses are removed. The nested Calendar provider stands for the phone's calendar in the
 * live-booking tests.
 */
package com.rennevio.ygproject.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import com.google.gson.JsonObject;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.TestCourses;
import com.rennevio.ygproject.activity.ArticleResourceActivity;
import com.rennevio.ygproject.activity.H5WebViewActivity;
import com.rennevio.ygproject.activity.HomeTabMoreActivity;
import com.rennevio.ygproject.activity.LiveRoomActivity;
import com.rennevio.ygproject.activity.MainActivity;
import com.rennevio.ygproject.activity.MorePublicClassActivity;
import com.rennevio.ygproject.activity.SecretBookActivity;
import com.rennevio.ygproject.activity.WeChatLoginActivity;
import com.rennevio.ygproject.fragment.main.HomeFragment;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.LiveMode;

import app.util.MmkvStore;
import c.m.a.aop.SingleClickAopHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home feed of one column (HomeViewPagerFragment inside HomeFragment on MainActivity): its
 * sections, the rows it opens and the booking of live classes.
 */
public class HomeViewPagerFragmentTest extends AppTestBase {
    /**
     * Set by each home() call. Later steps use it for the fragment manager, the clipboard and the
     * permission results.
     */
    private MainActivity main;

    @Before
    public void fresh() throws Exception {
        MmkvStore.getInstance().putBoolean("is_agreement", true);
        // The last click time is reset, so the first click of a test is not taken as a repeat of
        // an earlier one.
        SingleClickAopHolder.getInstance().lastClickTime = 0;
        TestCourses.clearResponseCache();
    }

    @After
    public void restore() throws Exception {
        TestCourses.removeAdded(server.store());
    }

    /** Opens the home tab and waits until the first column's feed is complete (its end footer shown). */
    private HomeViewPagerFragment home() {
        // Each call builds a new MainActivity. reloadServesCachedSections calls home() twice and
        // compares the two feeds.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.navigation_home).performClick();
        HomeViewPagerFragment[] page = new HomeViewPagerFragment[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The fragments are searched again on every poll, because the page fragment is
                // created only after the tabs load. tag_id 1 selects the first column.
                if (f instanceof HomeViewPagerFragment && f.getArguments().getInt("tag_id") == 1) page[0] = (HomeViewPagerFragment) f;
            }
            List<CourseContentList> d = page[0] == null || page[0].adapter == null ? null : page[0].adapter.getData();
            // The feed counts as complete only when the last row has type 5. For example, a feed
            // ending "0:情绪", "1:课程902", "5:" passes.
            return d != null && !d.isEmpty() && d.get(d.size() - 1).getType() == 5;
        });
        settle(300);
        return page[0];
    }

    /** The feed as "type:title" per row (headers and courses named, other rows by type only). */
    private static List<String> rows(HomeViewPagerFragment page) {
        List<String> r = new ArrayList<>();
        for (CourseContentList c : page.adapter.getData()) {
            // Headers (type 0) give their info title, courses (type 1) their course name, and live
            // classes (type 2) their live title. Every other type gives an empty name, as in "4:"
            // or "7:".
            String name = c.getType() == 0 ? c.getInfoTitle() : c.getType() == 1 ? c.getCourseName()
                    : c.getType() == 2 ? c.getLiveMode().getTitle() : "";
            r.add(c.getType() + ":" + name);
        }
        return r;
    }

    private static int indexOf(HomeViewPagerFragment page, String row) {
        return rows(page).indexOf(row);
    }

    private static View view(HomeViewPagerFragment page, int position, int id) {
        View item = page.mBinding.list.getRecyclerView()
                .findViewHolderForAdapterPosition(position + page.adapter.getHeaderLayoutCount()).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    private static String started() {
        Intent next = nextStarted();
        // Returns null when no screen was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A visitor's feed: public classes (with the VIP row), first tag, must-listen, next tag, secret books, last tag, footer. */
    @Test
    public void visitorFeedSectionOrder() throws Exception {
        TestCourses.add(server.store(), 901, 1, 1, 1, 2);
        TestCourses.add(server.store(), 902, 1, 1, 1, 3);
        asVisitor("i8-feed-visitor");
        HomeViewPagerFragment page = home();
        assertEquals(List.of("0:直播·公开课", "2:恋爱答疑直播", "7:", "2:婚姻经营公开课", "2:挽回实战课",
                "0:沟通", "1:第一次约会聊什么", "0:必听", "3:", "6:", "0:约会", "1:课程901",
                "0:电子书·恋爱秘籍", "4:", "0:情绪", "1:课程902", "5:"), rows(page));
        // The must-listen row's first audio is 每日情感FM.
        assertEquals("每日情感FM", page.adapter.classicAudioList.get(0).getCourseName());
        assertEquals(3, page.adapter.getSecretBooks().size());
        assertTrue(texts(page.getView()).contains("恋爱秘籍"));
    }

    /** Rule: a signed-in user's feed has no public classes, must-listen or VIP row: tags, then secret books, then the footer. */
    @Test
    public void signedInFeedSectionOrder() throws Exception {
        TestCourses.add(server.store(), 903, 1, 1, 1, 3);
        signIn("13900080011");
        HomeViewPagerFragment page = home();
        // Compared with the visitor feed, the public classes, the VIP row (7), must-listen and the
        // daily test rows (3, 6) are gone. Only the tag sections, the secret books and the footer
        // remain.
        assertEquals(List.of("0:沟通", "1:第一次约会聊什么", "0:情绪", "1:课程903", "0:电子书·恋爱秘籍", "4:", "5:"), rows(page));
    }

    /** Rule: with four tags as well, the signed-in feed ends with the secret books, then the footer. */
    @Test
    public void signedInFeedOfFourTagsEndsWithSecretBooks() throws Exception {
        com.google.gson.JsonObject tag = new com.google.gson.JsonObject();
        tag.addProperty("id", 4);
        tag.addProperty("name", "分手");
        tag.addProperty("type", 1);
        server.store().seed.getAsJsonArray("tags").add(tag);
        try {
            TestCourses.add(server.store(), 908, 1, 1, 1, 2);
            TestCourses.add(server.store(), 909, 1, 1, 1, 3);
            TestCourses.add(server.store(), 910, 1, 1, 1, 4);
            signIn("13900080015");
            HomeViewPagerFragment page = home();
            assertEquals(List.of("0:沟通", "1:第一次约会聊什么", "0:约会", "1:课程908", "0:情绪", "1:课程909",
                    "0:分手", "1:课程910", "0:电子书·恋爱秘籍", "4:", "5:"), rows(page));
        } finally {
            server.store().seed.getAsJsonArray("tags").remove(tag);
        }
    }

    /** Rule: each tag shows at most three courses, with "more" only then; courses shown are not repeated under a later tag. */
    @Test
    public void threeCoursesPerTagAndMore() throws Exception {
        for (int id = 904; id < 908; id++) TestCourses.add(server.store(), id, 1, 1, 1 + (id - 904) * 0.1, 1, 2);
        signIn("13900080012");
        HomeViewPagerFragment page = home();
        // Tag 1 shows courses 904 to 906. Course 907 and 第一次约会聊什么 then appear under 约会, so no
        // course shows twice.
        assertEquals(List.of("0:沟通", "1:课程904", "1:课程905", "1:课程906", "0:约会", "1:课程907", "1:第一次约会聊什么",
                "0:电子书·恋爱秘籍", "4:", "5:"), rows(page));
        assertEquals(View.VISIBLE, view(page, 0, R.id.item_home_header_view_enter_more).getVisibility());
        // Position 4 is the 约会 header, whose section has fewer than three courses, so it has no
        // visible "more".
        assertFalse(view(page, 4, R.id.item_home_header_view_enter_more).getVisibility() == View.VISIBLE);

        // "More" of a tag opens the tag's course list.
        nextStarted();
        view(page, 0, R.id.item_home_header_view_enter_more).performClick();
        Intent more = nextStarted();
        assertEquals(HomeTabMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("tab_id", 0));
        assertEquals(1, more.getIntExtra("tag_id", 0));
        assertEquals("沟通", more.getStringExtra("topic_name"));
    }

    /** Rule: secret books (and the sections) come from the 24 h cache on a reload, each time as a fresh copy. */
    @Test
    public void reloadServesCachedSections() throws Exception {
        signIn("13900080013");
        HomeViewPagerFragment page = home();
        List<String> first = rows(page);
        com.google.gson.JsonObject book = server.store().find("books", "id", 1);
        String title = book.get("title").getAsString();
        try {
            // The stored book title is changed before the reload. The reloaded feed must still
            // show the old title, which proves the sections came from the cache. The old title is
            // restored in the finally block.
            book.addProperty("title", "改过的秘籍");
            // The parent fragment is tried first, then replaced by any HomeFragment found in
            // MainActivity's fragment manager.
            HomeFragment homeTabs = (HomeFragment) page.getParentFragment() != null ? (HomeFragment) page.getParentFragment() : null;
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) homeTabs = (HomeFragment) f;
            }
            // The old pager adapter is kept, so waitFor can tell when loadTabs has installed a new
            // one.
            Object before = homeTabs.pagerAdapter;
            homeTabs.loadTabs();
            HomeFragment tabs = homeTabs;
            waitFor(() -> tabs.pagerAdapter != before);
            HomeViewPagerFragment again = home();
            assertEquals(first, rows(again));
            assertEquals(title, again.adapter.getSecretBooks().get(0).getTitle());
        } finally {
            book.addProperty("title", title);
        }
    }

    /** Rows open the course, the live room, the secret books; the VIP row asks a visitor to log in. */
    @Test
    public void rowsOpenTheirScreens() throws Exception {
        asVisitor("i8-feed-rows");
        HomeViewPagerFragment page = home();
        nextStarted();
        view(page, indexOf(page, "1:第一次约会聊什么"), 0).performClick();
        Intent course = nextStarted();
        assertEquals(ArticleResourceActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(1, course.getIntExtra("details_id", 0));

        // The clock is moved 2.1 s ahead between clicks, so each row click is taken as a new
        // click.
        advance(2100);
        view(page, indexOf(page, "2:恋爱答疑直播"), 0).performClick();
        Intent live = nextStarted();
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(1, ((LiveMode) live.getParcelableExtra("live_info")).getId());

        advance(2100);
        view(page, indexOf(page, "5:"), 0).performClick();
        assertEquals(SecretBookActivity.class.getName(), started());

        advance(2100);
        view(page, indexOf(page, "7:"), 0).performClick();
        assertEquals(WeChatLoginActivity.class.getName(), started());
    }

    /** A signed-in user's VIP row opens the VIP page. */
    @Test
    public void vipRowOpensVipPageWhenSignedIn() throws Exception {
        asVisitor("i8-feed-vip");
        HomeViewPagerFragment page = home();
        // The visitor flag is cleared after the feed is built. The VIP row is still there, but its
        // click now sees a signed-in user.
        MmkvStore.getInstance().putBoolean("is_visitor", false);
        nextStarted();
        view(page, indexOf(page, "7:"), 0).performClick();
        Intent vip = nextStarted();
        assertEquals(H5WebViewActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getStringExtra("content_url").contains("vipPage"));
    }

    /** A secret-book slot opens the book's dialog, whose button copies the mentor's WeChat. */
    @Test
    public void secretBookSlotAddsMentorWeChat() throws Exception {
        signIn("13900080014");
        HomeViewPagerFragment page = home();
        view(page, indexOf(page, "4:"), R.id.item_book_ad_get_02).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("chenmo_wx"));
        dialog.findViewById(R.id.dialog_get_secret_book_we_chat_add_btn).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("chenmo_wx", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("微信号已复制"));
    }

    /** With two secret books for the home page, their slots still open them. */
    @Test
    public void twoSecretBooksOpenFromTheirSlots() throws Exception {
        JsonObject third = server.store().list("books").get(2);
        // The store is changed under its own lock, the same object the server code may lock while
        // reading the books.
        synchronized (server.store()) {
            // indexShow false takes the third book off the home page, leaving two secret books.
            third.addProperty("indexShow", false);
        }
        try {
            signIn("13900080016");
            HomeViewPagerFragment page = home();
            assertEquals(2, page.adapter.getSecretBooks().size());
            view(page, indexOf(page, "4:"), R.id.item_book_ad_preview_02).performClick();
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("chenmo_wx"));
        } finally {
            synchronized (server.store()) {
                third.addProperty("indexShow", true);
            }
        }
    }

    /** The alarm on a class not yet live asks for the calendar and books a reminder 15 minutes ahead. */
    @Test
    public void bookingALiveAddsCalendarReminder() throws Exception {
        asVisitor("i8-feed-calendar");
        HomeViewPagerFragment page = home();
        Calendar calendar = new Calendar();
        // The provider is registered before the click, so the permission check and the insert both
        // reach it.
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, calendar);
        view(page, indexOf(page, "2:婚姻经营公开课"), R.id.item_public_class_watch_count).performClick();
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The permission result is passed to MainActivity by hand, since no system dialog answers
        // the request.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        LiveMode live = page.adapter.getData().get(indexOf(page, "2:婚姻经营公开课")).getLiveMode();
        ContentValues event = calendar.rows.get(CalendarContract.Events.CONTENT_URI.getPath()).get(0);
        assertEquals("知音直播提醒:婚姻经营公开课", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(live.getStartTime(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(live.getEndTime(), (long) event.getAsLong(CalendarContract.Events.DTEND));
        // Calendar id 7 is the one calendar the provider's Calendars query returns.
        assertEquals(7, (int) event.getAsInteger(CalendarContract.Events.CALENDAR_ID));
        assertEquals(15, (int) calendar.rows.get(CalendarContract.Reminders.CONTENT_URI.getPath()).get(0)
                .getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    /** Rule: a repeating event on the phone (a rule and no end time) leaves the live rows drawn. */
    @Test
    public void repeatingCalendarEventLeavesLiveRowsDrawn() throws Exception {
        // A weekly event with an RRULE and a null DTEND is already in the calendar before the feed
        // loads. Its rows are then read back when the live rows are drawn.
        Calendar calendar = new Calendar();
        ContentValues weekly = new ContentValues();
        weekly.put(CalendarContract.Events.TITLE, "周会");
        weekly.put(CalendarContract.Events.DTSTART, 1_700_000_000_000L);
        weekly.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY");
        weekly.putNull(CalendarContract.Events.DTEND);
        calendar.insert(CalendarContract.Events.CONTENT_URI, weekly);
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, calendar);
        asVisitor("i8-feed-repeating");
        HomeViewPagerFragment page = home();
        assertTrue(texts(view(page, indexOf(page, "2:婚姻经营公开课"), 0)).contains("婚姻经营公开课"));
    }

    /** The phone's calendar: one calendar (id 7); inserted rows kept per table, events read back. */
    static class Calendar extends ContentProvider {
        /**
         * Inserted rows, keyed by the URI path of the table they went into.
         */
        final Map<String, List<ContentValues>> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // An Events query returns every inserted event, with only the requested columns. A
            // column an event lacks, or one stored as null such as DTEND, comes back as null.
            if (uri.getPath().equals(CalendarContract.Events.CONTENT_URI.getPath())) {
                MatrixCursor e = new MatrixCursor(projection);
                for (ContentValues v : rows.getOrDefault(uri.getPath(), List.of())) {
                    Object[] row = new Object[projection.length];
                    for (int k = 0; k < projection.length; k++) row[k] = v.get(projection[k]);
                    e.addRow(row);
                }
                return e;
            }
            // Any other URI gets a cursor with just an _ID column. Only the Calendars URI gets a
            // row, id 7; every other query is empty.
            MatrixCursor c = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            if (uri.getPath().equals(CalendarContract.Calendars.CONTENT_URI.getPath())) c.addRow(new Object[]{7});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> table = rows.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
            table.add(values);
            // The new row's id is the table size after the insert, so the first event gets id 1
            // and the first reminder id 1.
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The daily love test shows the mentor's WeChat for project 2. */
    @Test
    public void dailyTestShowsMentorWeChat() throws Exception {
        asVisitor("i8-feed-test");
        HomeViewPagerFragment page = home();
        // The button of the daily test row (type 6) opens a dialog, polled until its text contains
        // 恋爱测试.
        view(page, indexOf(page, "6:"), R.id.everyday_test_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恋爱测试"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("linxi_wx"));
    }

    /** "More" on the public classes and the secret books opens their list screens. */
    @Test
    public void moreOpensPublicClassesAndSecretBooks() throws Exception {
        asVisitor("i8-feed-more");
        HomeViewPagerFragment page = home();
        nextStarted();
        view(page, indexOf(page, "0:直播·公开课"), R.id.item_home_header_view_enter_more).performClick();
        assertEquals(MorePublicClassActivity.class.getName(), started());
        view(page, indexOf(page, "0:电子书·恋爱秘籍"), R.id.item_home_header_view_enter_more).performClick();
        assertEquals(SecretBookActivity.class.getName(), started());
    }
}
