/*
 * Tests the resources tab: the secret-book header rows, the daily FM row, and the paged audio feed
 * with one date header per day. worth() opens the tab and polls until the adapter holds more than
 * four rows. types(), first() and row() turn adapter data into row types, positions and item views
 * for the assertions. Each test starts with the agreement flag set and the response cache cleared,
 * and the courses a test adds to the server store are removed afterwards.
 */
package com.rennevio.ygproject.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.TestCourses;
import com.rennevio.ygproject.activity.AudioResourcePlayerActivity;
import com.rennevio.ygproject.activity.H5WebViewActivity;
import com.rennevio.ygproject.activity.MainActivity;
import com.rennevio.ygproject.activity.SecretBookActivity;
import com.rennevio.ygproject.activity.WeChatLoginActivity;
import com.rennevio.ygproject.mode.CourseContentList;

import androidx.recyclerview.widget.RecyclerView;

import app.util.MmkvStore;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The resources tab: secret-book header, daily FM and the paged audio feed. */
public class NewWorthResourceFragmentTest extends AppTestBase {

    @Before
    public void fresh() throws Exception {
        MmkvStore.getInstance().putBoolean("is_agreement", true);
        // Clears cached responses so the feed is fetched again and includes courses added by this
        // test.
        TestCourses.clearResponseCache();
    }

    @After
    public void restore() throws Exception {
        // Removes the courses added through TestCourses so other tests see the unchanged store.
        TestCourses.removeAdded(server.store());
    }

    private static NewWorthResourceFragment worth() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.navigation_wroth_resource).performClick();
        NewWorthResourceFragment[] worth = new NewWorthResourceFragment[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewWorthResourceFragment) worth[0] = (NewWorthResourceFragment) f;
            }
            // More than four rows means the feed has arrived in addition to the header rows.
            return worth[0] != null && worth[0].adapter != null && worth[0].adapter.getData().size() > 4;
        });
        settle(300);
        return worth[0];
    }

    private static List<Integer> types(NewWorthResourceFragment worth) {
        List<Integer> r = new ArrayList<>();
        for (CourseContentList c : worth.adapter.getData()) r.add(c.getType());
        return r;
    }

    /**
     * Returns the adapter position of the first row of that type, or -1 when there is none.
     */
    private static int first(NewWorthResourceFragment worth, int type) {
        return types(worth).indexOf(type);
    }

    private static View row(NewWorthResourceFragment worth, int position) {
        return worth.mBinding.newWorthResourceRcy.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Noon of the day that is days before today. */
    private static double hoursAgoOfNoon(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.add(Calendar.DAY_OF_YEAR, -days);
        return (System.currentTimeMillis() - c.getTimeInMillis()) / 3600_000.0;
    }

    /**
     * Secret books, small-course and VIP rows head the page; the first four audios are the
     * daily FM, the rest follow under a date header per day, and a pull-up appends the next page.
     */
    @Test
    public void headerFmAndPagedFeedWithDates() throws Exception {
        // Adds twelve audio courses, ids 910 to 921. k / 4 places them four per day at noon, two,
        // three and four days ago.
        for (int k = 0; k < 12; k++) TestCourses.add(server.store(), 910 + k, 2, 2, hoursAgoOfNoon(2 + k / 4), 1);
        signIn("13900080031");
        NewWorthResourceFragment worth = worth();
        // Type 16 is the FM row and type 17 a date header; the first page shows six feed audios
        // split under three dates.
        assertEquals(List.of(15, 12, 15, 18, 15, 16, 17, 2, 17, 2, 2, 2, 2, 17, 2), types(worth));
        assertEquals(3, worth.adapter.getBookList().size());
        assertEquals("每日情感FM", worth.adapter.audioList.get(0).getCourseName());
        assertEquals(4, worth.adapter.audioList.size());
        CourseContentList firstDate = worth.adapter.getData().get(6);
        // A date header's title is the month and day of the row that follows it.
        assertEquals(TimeUtils.formatMonthDay(worth.adapter.getData().get(7).getCreateTime()), firstDate.getTitle());
        assertTrue(texts(worth.getView()).contains("每日FM"));

        // Triggers the pull-up load of page 2, which appends three rows.
        worth.mBinding.newWorthResourceRcy.refreshLayout.autoLoadMore();
        waitFor(() -> worth.adapter.getData().size() == 18);
        assertEquals(2, worth.page);
        assertEquals(List.of(2, 2, 2), types(worth).subList(15, 18));
        // The appended rows share the day of the last row on page 1, so no new date header is
        // inserted.
        assertEquals(TimeUtils.formatMonthDay(worth.adapter.getData().get(14).getCreateTime()),
                TimeUtils.formatMonthDay(worth.adapter.getData().get(17).getCreateTime()));
        settle(100);
        // autoLoadMore returns false once the list has nothing more to load.
        assertFalse(worth.mBinding.newWorthResourceRcy.refreshLayout.autoLoadMore());
    }

    /** An audio row and a daily-FM item open the audio player; the e-book title opens all secret books; VIP asks a visitor to log in. */
    @Test
    public void rowsOpenCourseSecretBooksAndVip() throws Exception {
        asVisitor("i8-worth-rows");
        NewWorthResourceFragment worth = worth();
        // Drains pending started intents so each nextStarted() below belongs to one tap.
        nextStarted();
        // The FM row holds its own nested list of audio items.
        RecyclerView fm = row(worth, first(worth, 16)).findViewById(R.id.every_day_audio_list);
        fm.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent audio = nextStarted();
        assertEquals(AudioResourcePlayerActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(2, audio.getIntExtra("details_id", 0));

        // Row 0 is the header, whose title opens the full list of secret books.
        row(worth, 0).findViewById(R.id.item_home_header_view_title).performClick();
        assertEquals(SecretBookActivity.class.getName(), nextStarted().getComponent().getClassName());

        row(worth, first(worth, 18)).performClick();
        // While the visitor flag is set, the VIP row leads to WeChat login instead.
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        MmkvStore.getInstance().putBoolean("is_visitor", false);
        // With the flag cleared, the same row opens the VIP web page.
        row(worth, first(worth, 18)).performClick();
        Intent vip = nextStarted();
        assertEquals(H5WebViewActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getStringExtra("content_url").contains("vipPage"));
    }

    /** On the resources tab, the third book slot offers its mentor's WeChat. */
    @Test
    public void bookSlotOffersMentorWeChat() throws Exception {
        asVisitor("i8-worth-book");
        NewWorthResourceFragment worth = worth();
        // Row 1 holds the book slots; the third slot's dialog shows its mentor's WeChat id and the
        // book's title.
        row(worth, 1).findViewById(R.id.item_book_ad_preview_03).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("zhouran_wx"));
        assertTrue(shown.contains("婚姻保鲜之道"));
    }
}
