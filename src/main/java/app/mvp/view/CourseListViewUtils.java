/*
 * Holds static helpers that each take a CourseListView. Each body is empty, and raw ArrayList
 * parameters accept any element type without checks.
 */
package app.mvp.view;

import java.util.ArrayList;

// No-op handlers for CourseListView callbacks.
public final class CourseListViewUtils {

    public static void applyCourseContents(CourseListView view, ArrayList list) {
    }

    public static void applyCourseContentsPage(CourseListView view, ArrayList list, int pageNum) {
    }

    public static void applySecretBooks(CourseListView view, ArrayList list) {
    }
}
