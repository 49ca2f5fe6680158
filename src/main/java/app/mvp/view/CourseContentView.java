/*
 * Declares a single callback that hands a view a List of course content entries.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.CourseContentList;

import java.util.List;

public interface CourseContentView extends IView {

    void showCourseContentList(List<CourseContentList> courseContentLists);

}
