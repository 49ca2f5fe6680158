package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.TestCourses;
import com.rennevio.ygproject.adapter.LeaderBoardContentAdapter;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.SimpleStringMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The course leaderboard by column, course type (sort tabs) and time sort (no screen of the app opens it). */
public class LeaderBoardActivityTest extends AppTestBase {

    @After
    public void restore() throws Exception {
        TestCourses.removeAdded(server.store());
    }

    private static SimpleStringMode tab(int id, String name) {
        SimpleStringMode m = new SimpleStringMode(name);
        m.setId(id);
        return m;
    }

    private static List<String> shown(LeaderBoardActivity board) {
        List<String> names = new ArrayList<>();
        for (CourseContentList c : ((LeaderBoardContentAdapter) board.tabAdapter.getCurrentRecycleView().getAdapter()).getData()) {
            names.add(c.getCourseName());
        }
        return names;
    }

    @Test
    public void columnSortAndTimeOrder() throws Exception {
        TestCourses.add(server.store(), 960, 4, 1, 5, 1).addProperty("readCount", 10);
        TestCourses.add(server.store(), 961, 4, 1, 1, 1).addProperty("readCount", 900);
        ArrayList<SimpleStringMode> tabs = new ArrayList<>(List.of(tab(0, "推荐"), tab(0, "免费"), tab(0, "精品"),
                tab(1, "恋爱"), tab(2, "婚姻"), tab(3, "挽回")));
        LeaderBoardActivity board = launch(LeaderBoardActivity.class, new Intent().putParcelableArrayListExtra("tab_list", tabs));
        waitFor(() -> !shown(board).isEmpty());
        assertEquals(List.of("每日情感FM"), shown(board));
        assertEquals("全部", board.tabs.get(0).getName());
        // the picture's box leaves the title column its room
        waitFor(() -> board.tabAdapter.getCurrentRecycleView().getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        View row = board.tabAdapter.getCurrentRecycleView().getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.leader_board_content_title).getWidth() > 0);

        // The third sort tab lists e-books.
        board.mBinding.viewPager.setCurrentItem(2);
        waitFor(() -> shown(board).size() == 3);
        assertEquals(List.of("婚姻经营手册", "课程960", "课程961"), shown(board));
        assertEquals(4, ((LeaderBoardContentAdapter) board.tabAdapter.getCurrentRecycleView().getAdapter()).displayMode);

        // A column narrows it, and "hot" orders by reads.
        board.mBinding.sortList.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shown(board).size() == 2);
        board.findViewById(R.id.leader_board_time_sort_hot_rb).performClick();
        waitFor(() -> shown(board).get(0).equals("课程961"));
        assertEquals(List.of("课程961", "课程960"), shown(board));
    }

    /** Rule: opened for quality courses, the board starts on the first real column. */
    @Test
    public void quantityCourseStartsOnFirstColumn() throws Exception {
        ArrayList<SimpleStringMode> tabs = new ArrayList<>(List.of(tab(0, "推荐"), tab(0, "免费"), tab(0, "精品"),
                tab(2, "婚姻"), tab(3, "挽回")));
        LeaderBoardActivity board = launch(LeaderBoardActivity.class, new Intent()
                .putParcelableArrayListExtra("tab_list", tabs).putExtra("is_quantity_course", true));
        assertEquals(2, board.tabId);
        // the first tab's list has come (an answer lands in whichever tab is shown when it comes)
        waitForAnswers();
        board.mBinding.viewPager.setCurrentItem(2);
        waitFor(() -> shown(board).size() == 1);
        assertEquals(List.of("婚姻经营手册"), shown(board));
    }

    /** Rule: leaving the board before its list comes, the late answer is dropped without a crash. */
    @Test
    public void leavingBeforeTheListComesDropsTheAnswer() {
        ArrayList<SimpleStringMode> tabs = new ArrayList<>(List.of(tab(0, "推荐"), tab(0, "免费"), tab(0, "精品"),
                tab(1, "恋爱")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderBoardActivity.class)
                .putParcelableArrayListExtra("tab_list", tabs);
        LeaderBoardActivity board;
        // the server holds its answer until the board is gone
        synchronized (server.store()) {
            board = Robolectric.buildActivity(LeaderBoardActivity.class, intent).setup().pause().stop().destroy().get();
        }
        waitForAnswers();
        assertTrue(board.isDestroyed());
    }
}
