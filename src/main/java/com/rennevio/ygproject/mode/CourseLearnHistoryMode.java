/*
 * Plain data record for one learning-history entry: an integer id, an integer course type code and
 * a long "through time". Each field can be read and written through a getter and a setter.
 */
package com.rennevio.ygproject.mode;

/**
 * 学习详情, 记录数据
 */

public class CourseLearnHistoryMode {


    public int id;
    public int courseType;
    /**
     * Kept as a long, and no unit conversion or check is done here.
     */
    public long throughTime;

    public int getCourseType() {
        return courseType;
    }

    public int getId() {
        return id;
    }

    public long getThroughTime() {
        return throughTime;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThroughTime(long throughTime) {
        this.throughTime = throughTime;
    }
}
