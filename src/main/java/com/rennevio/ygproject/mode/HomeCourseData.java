package com.rennevio.ygproject.mode;

import java.util.ArrayList;

/**
 * One page of courses, as /course/columnCourse and the "my" lists return it.
 */
public class HomeCourseData {
    public ArrayList<CourseContentList> list;

    public ArrayList<CourseContentList> getList() {
        return list;
    }
}
