/*
 * Checks which activity ResourceNavigator starts for a course row or a catalogue item. It also
 * checks that the intent carries the id as "details_id" and the type as "resource_type". open
 * builds a CourseContentList row, passes it to openCourseContent from a bare FragmentActivity, and
 * returns the intent that activity started. The screen depends on both type and free flag: a free
 * type 3 row opens the video player, a paid one the common detail page. openResource opens a video
 * item straight in the player.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.activity.ArticleResourceActivity;
import com.rennevio.ygproject.activity.AudioResourcePlayerActivity;
import com.rennevio.ygproject.activity.BookResourceActivity;
import com.rennevio.ygproject.activity.CommonResourceActivity;
import com.rennevio.ygproject.activity.VideoResourcePlayerActivity;
import com.rennevio.ygproject.mode.CourseContentList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screen that a course row or a catalogue item opens, by course type. */
public class ResourceNavigatorTest extends AppTestBase {
    /**
     * JUnit makes a new instance per test method, so each test gets its own activity and its own
     * queue of started intents.
     */
    private final FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private Intent open(int id, int type, boolean free) {
        CourseContentList row = new CourseContentList();
        row.setId(id);
        row.setType(type);
        row.isFreeCourse = free;
        ResourceNavigator.openCourseContent(row, from);
        // getNextStartedActivity takes the intent off the queue and returns null if nothing was
        // started, which makes assertOpens fail with a NullPointerException.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, int id, int type, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails here because every expected value
        // is at least 1.
        assertEquals(id, started.getIntExtra("details_id", 0));
        assertEquals(type, started.getIntExtra("resource_type", 0));
    }

    @Test
    public void courseRowsOpenTheScreenOfTheirType() {
        assertOpens(ArticleResourceActivity.class, 1, 1, open(1, 1, true));
        assertOpens(AudioResourcePlayerActivity.class, 2, 2, open(2, 2, true));
        assertOpens(VideoResourcePlayerActivity.class, 3, 3, open(3, 3, true));
        assertOpens(BookResourceActivity.class, 4, 4, open(4, 4, false));
        assertOpens(AudioResourcePlayerActivity.class, 5, 5, open(5, 5, false));
        assertOpens(CommonResourceActivity.class, 6, 6, open(6, 6, false));
        assertOpens(CommonResourceActivity.class, 7, 7, open(7, 7, false));
    }

    @Test
    public void paidVideoRowsOpenTheDetailPageButItsItemsOpenThePlayer() {
        // This is the same type as the free row that opens VideoResourcePlayerActivity, but with
        // isFreeCourse false it opens CommonResourceActivity.
        assertOpens(CommonResourceActivity.class, 9, 3, open(9, 3, false));

        // The arguments are the type, then the id: 3 is video and 301 the item.
        ResourceNavigator.openResource(from, 3, 301);
        assertOpens(VideoResourcePlayerActivity.class, 301, 3, shadowOf(from).getNextStartedActivity());
        // Type 8 with id 6 goes to CommonResourceActivity, and the type is passed through as
        // resource_type 8.
        ResourceNavigator.openResource(from, 8, 6);
        assertOpens(CommonResourceActivity.class, 6, 8, shadowOf(from).getNextStartedActivity());
    }
}
