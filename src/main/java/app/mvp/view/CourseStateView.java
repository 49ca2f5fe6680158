/*
 * Declares callbacks for course items, a paged course list and history sections. It also includes
 * like and collect toggles, each tied to an int position.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HistorySectionMode;

import java.util.List;

public interface CourseStateView extends IView {

    void showCourseItems(List<CourseContentList> courseContentLists);

    void showCoursePage(List<CourseContentList> courseContentLists);

    void showHistorySections(List<HistorySectionMode> historySectionModes);

    /**
     * The boolean is the new like state, and position identifies which entry it applies to.
     */
    void setLikeState(boolean isLike, int position);

    void setCollectState(boolean isCollect, int position);

}
