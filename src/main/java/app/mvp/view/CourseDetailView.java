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
     * This is a paged form of showCourseList with the same element type plus a flag.
     */
    void showCourseListPage(ArrayList<CourseContentList> secretBookModes, boolean isNext);

    void showSecretBookList(ArrayList<HomeSecretBook> secretBookModes);

    void showStringList(ArrayList<SimpleStringMode> tagModes);

    void showCourseList(ArrayList<CourseContentList> secretBookModes);

    /**
     * Reviews use CourseContentList, the same type as the course lists.
     */
    void showCourseReviews(ArrayList<CourseContentList> secretBookModes);

    /**
     * Unlike showStringList, tags come with an isNext flag.
     */
    void showTags(ArrayList<SimpleStringMode> modes, boolean isNext);

    void showLiveList(ArrayList<LiveMode> liveModes);
}
