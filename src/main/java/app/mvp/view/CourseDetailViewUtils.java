/*
 * Holds static helpers that each take a CourseDetailView. Every method body is empty, so a call
 * has no effect on the view. Null arguments raise nothing, since none are dereferenced.
 */
package app.mvp.view;

import com.rennevio.ygproject.mode.TeacherInfo;

import java.util.ArrayList;

// No-op handlers for CourseDetailView callbacks.
public final class CourseDetailViewUtils {

    public static void applyTeacherInfo(CourseDetailView view, TeacherInfo mode) {
    }

    public static void applyLiveList(CourseDetailView view, ArrayList list) {
    }

    public static void applyCourseTags(CourseDetailView view, ArrayList list) {
    }

    public static void applyCourseReviews(CourseDetailView view, ArrayList list) {
    }

    public static void applyCourseChapters(CourseDetailView view, ArrayList list) {
    }

    /**
     * Like applyCourseRecommendations, this takes a useCache flag, but the empty body never reads
     * it.
     */
    public static void applyCourseDetailList(CourseDetailView view, ArrayList list, boolean useCache) {
    }

    public static void applyCourseRecommendations(CourseDetailView view, ArrayList list, boolean useCache) {
    }

    public static void applyCourseBanners(CourseDetailView view, ArrayList list) {
    }
}
