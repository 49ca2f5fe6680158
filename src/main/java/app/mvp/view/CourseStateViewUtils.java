/*
 * Holds static helpers that each take a CourseStateView. All bodies are empty, and the raw List
 * parameters accept any element type. No collect-state helper is present.
 */
package app.mvp.view;

import java.util.List;

// No-op handlers for CourseStateView callbacks.
public final class CourseStateViewUtils {

    public static void applyLikeState(CourseStateView view, boolean isLike, int position) {
    }

    public static void applyCourseItems(CourseStateView view, List list) {
    }

    public static void applyCoursePage(CourseStateView view, List list) {
    }

    public static void applyHistorySections(CourseStateView view, List list) {
    }
}
