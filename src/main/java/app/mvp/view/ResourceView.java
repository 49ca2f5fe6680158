/*
 * Declares resource-screen callbacks for learn history, info content, resource data and comments.
 * It also covers per-position like and collect states, a title string, a per-position error
 * message and an empty signal.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.CourseLearnHistoryMode;
import com.rennevio.ygproject.mode.InfoContent;
import com.rennevio.ygproject.mode.ResourceDetailsComments;
import com.rennevio.ygproject.mode.resource.ResourceDataMode;

import java.util.ArrayList;

public interface ResourceView extends IView {

    void showLearnHistory(CourseLearnHistoryMode courseLearnHistoryMode);

    void showResourceInfo(InfoContent infoContent);

    void showResourceData(ResourceDataMode resourceDataMode);

    void showResourceComments(ArrayList<ResourceDetailsComments> comments);

    void setResourceLikeState(boolean isLike, int position);

    void setResourceCollectState(boolean isCollect, int position);

    void showResourceTitle(String message);

    /**
     * The error message is paired with a position, so it can be tied to a single entry.
     */
    void showResourceError(String message, int position);

    /**
     * onResourceEmpty takes no arguments.
     */
    void onResourceEmpty();

}
