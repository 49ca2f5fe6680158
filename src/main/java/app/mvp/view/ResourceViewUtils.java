/*
 * Holds static helpers that each take a ResourceView. All bodies are empty, so the view and its
 * arguments are never read. Calls return immediately even when passed null.
 */
package app.mvp.view;

import com.rennevio.ygproject.mode.CourseLearnHistoryMode;
import com.rennevio.ygproject.mode.InfoContent;

import java.util.ArrayList;

// No-op handlers for ResourceView callbacks.
public final class ResourceViewUtils {

    /**
     * notifyComplete takes only the view and does nothing.
     */
    public static void notifyComplete(ResourceView view) {
    }

    public static void applyLearnHistory(ResourceView view, CourseLearnHistoryMode mode) {
    }

    public static void applyCollectState(ResourceView view, boolean isCollect, int position) {
    }

    public static void applyLikeState(ResourceView view, boolean isLike, int position) {
    }

    public static void applyMessage(ResourceView view, String message) {
    }

    /**
     * Both message and position are accepted but never used.
     */
    public static void applyItemMessage(ResourceView view, String message, int position) {
    }

    public static void applyResourceInfo(ResourceView view, InfoContent content) {
    }

    public static void applyResourceComments(ResourceView view, ArrayList list) {
    }

}
