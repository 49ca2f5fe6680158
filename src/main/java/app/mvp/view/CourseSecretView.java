/*
 * Declares two callbacks for a screen that receives a list of secret books and a list of
 * recommended course entries.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;

import java.util.ArrayList;

public interface CourseSecretView extends IView {

    void showSecretBookList(ArrayList<HomeSecretBook> secretBooks);

    void showRecommendedCourses(ArrayList<CourseContentList> courses);
}
