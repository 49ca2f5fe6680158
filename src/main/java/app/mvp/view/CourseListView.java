/*
 * Declares course-list callbacks: a plain content list, a paged content list with an int page, and
 * a list of secret books.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;

import java.util.ArrayList;

public interface CourseListView extends IView {

    void showCourseContents(ArrayList<CourseContentList> courseContentLists);

    /**
     * The page number travels with the list, so the view can tell which page the entries belong
     * to.
     */
    void showCourseContentsPage(ArrayList<CourseContentList> courseContentLists, int page);

    void showSecretBooks(ArrayList<HomeSecretBook> secretBooks);
}
