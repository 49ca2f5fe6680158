/*
 * Tests WorthResourceMoreActivity on one column, tab_id 2, with twelve added audio courses. The
 * first page shows ten of them and load-more fetches the last two. After that no further page is
 * loaded, and a row click opens the audio player for its course. The @After hook removes the added
 * courses.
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

/** One column's audio courses in course order, ten a page (no screen of the app opens it). */
public class WorthResourceMoreActivityTest extends AppTestBase {

    @After
    public void restore() throws Exception {
        TestCourses.removeAdded(server.store());
    }

    @Test
    public void columnAudiosPagedByTen() throws Exception {
        // Ids 942 to 953 make twelve courses, so the list gets a full page of ten and then a page
        // of two.
        for (int id = 942; id < 954; id++) TestCourses.add(server.store(), id, 2, 2, 1, 3);
        WorthResourceMoreActivity more = launch(WorthResourceMoreActivity.class, new Intent()
                .putExtra("tab_id", 2).putExtra("topic_name", "婚姻"));
        waitFor(() -> more.adapter.getData().size() == 10);
        assertTrue(texts(more.mBinding.worthResourceMoreToolBar).contains("婚姻"));
        assertEquals("课程942", more.adapter.getData().get(0).getCourseName());

        more.mBinding.worthResourceMoreRcyView.refreshLayout.autoLoadMore();
        waitFor(() -> more.adapter.getData().size() == 12);
        assertEquals("课程953", more.adapter.getData().get(11).getCourseName());
        settle(100);
        // After the short last page, a further load-more is refused.
        assertFalse(more.mBinding.worthResourceMoreRcyView.refreshLayout.autoLoadMore());

        // Empties the started-intent queue, so the next nextStarted returns the screen opened by
        // the row click.
        nextStarted();
        more.mBinding.worthResourceMoreRcyView.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent course = nextStarted();
        assertEquals(AudioResourcePlayerActivity.class.getName(), course.getComponent().getClassName());
        // Row 1 is the second course in course order, 943.
        assertEquals(943, course.getIntExtra("details_id", 0));
    }
}
