/*
 * Declares the callbacks a course detail screen implements. They deliver teacher info, course
 * lists, secret books, string tags, reviews and live entries.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.SimpleStringMode;
import com.rennevio.ygproject.mode.TeacherInfo;

import java.util.ArrayList;

public interface CourseDetailView extends IView {

    void showTeacherInfo(TeacherInfo teacherInfo);

    /**
     * The page variant adds a useCache flag that showCourseList lacks.
     */
    void showCourseListPage(ArrayList<CourseContentList> courses, boolean useCache);

    void showSecretBookList(ArrayList<HomeSecretBook> secretBooks);

    void showStringList(ArrayList<SimpleStringMode> tagModes);

    /**
     * showCourseList and showCourseReviews take the same element type, so only the method chosen
     * tells the two payloads apart.
     */
    void showCourseList(ArrayList<CourseContentList> courses);

    void showCourseReviews(ArrayList<CourseContentList> courses);

    /**
     * Unlike showStringList, tags come with a useCache flag.
     */
    void showTags(ArrayList<SimpleStringMode> modes, boolean useCache);

    void showLiveList(ArrayList<LiveMode> liveModes);
}
