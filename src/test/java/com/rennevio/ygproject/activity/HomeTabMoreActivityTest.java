/*
 * Tests the course list opened from a home section's "more", which loads one tab and tag's courses
 * ten at a time through its refresh layout. The @After hook removes the courses added through
 * TestCourses, so the store keeps its seed for other tests.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.TestCourses;

import org.junit.After;
import org.junit.Test;

/** One column's (and tag's) courses, ten a page. */
public class HomeTabMoreActivityTest extends AppTestBase {

    @After
    public void restore() throws Exception {
        TestCourses.removeAdded(server.store());
    }

    /** Opened as a home section's "more" opens it: page 1, a pull-up appends page 2, a pull-down starts again at page 1. */
    @Test
    public void pagesOfTenLoadMoreAndRefresh() throws Exception {
        // Twelve courses, ids 930 to 941, join the one seeded under tab 1 and tag 1, making 13:
        // page 1 holds ten and page 2 the remaining three.
        for (int id = 930; id < 942; id++) TestCourses.add(server.store(), id, 1, 1, 1, 1);
        HomeTabMoreActivity more = launch(HomeTabMoreActivity.class, new Intent()
                .putExtra("tab_id", 1).putExtra("tag_id", 1).putExtra("topic_name", "沟通"));
        waitFor(() -> more.adapter.getData().size() == 10);
        assertTrue(texts(more.mBinding.toolbar).contains("沟通"));
        // The added courses come first on page 1, ahead of the seeded one.
        assertTrue(more.adapter.getData().get(0).getCourseName().startsWith("课程9"));

        more.mBinding.recyclerView.refreshLayout.autoLoadMore();
        waitFor(() -> more.adapter.getData().size() == 13);
        assertEquals("第一次约会聊什么", more.adapter.getData().get(12).getCourseName());
        // After page 2 returns only three, the layout marks no more data, so a further
        // autoLoadMore is refused and returns false.
        settle(100);
        assertFalse(more.mBinding.recyclerView.refreshLayout.autoLoadMore());

        more.mBinding.recyclerView.refreshLayout.autoRefresh();
        waitFor(() -> more.adapter.getData().size() == 10);
        // A pull-down resets page to 1 and replaces the list with the first ten again.
        assertEquals(1, more.page);

        // Clears any earlier start so the row click is the next one read.
        nextStarted();
        more.mBinding.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent course = nextStarted();
        assertEquals(ArticleResourceActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(more.adapter.getData().get(0).getId(), course.getIntExtra("details_id", 0));
    }
}
