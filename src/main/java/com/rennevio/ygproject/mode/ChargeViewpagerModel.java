/*
 * Holds the data for one pager tab: an int type, a tab name, a content address and four lists of
 * different element types. No list is created here, so each one stays null until it is set.
 * Getters return the stored list itself, and setters keep the reference they are given, so changes
 * through either side are shared.
 */
package com.rennevio.ygproject.mode;

import com.rennevio.ygproject.mode.resource.Catalogues;
import com.rennevio.ygproject.mode.resource.CourseClasses;
import com.rennevio.ygproject.mode.resource.CourseLists;
import com.rennevio.ygproject.mode.resource.UserResult;

import java.util.ArrayList;

public class ChargeViewpagerModel {
    public int type;
    public String tabName;
    public String contentUrl;
    public ArrayList<CourseClasses> courseSchedleList;
    public ArrayList<Catalogues> courseList;
    /**
     * Unlike the other lists, this one and giftContent are declared after the scalar fields they
     * follow.
     */
    public ArrayList<UserResult> userFeedBack;//用户反馈
    public ArrayList<CourseLists> giftContent;//礼包内容

    public ArrayList<CourseLists> getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(ArrayList<CourseLists> giftContent) {
        this.giftContent = giftContent;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public ArrayList<CourseClasses> getCourseSchedleList() {
        return courseSchedleList;
    }

    public void setCourseSchedleList(ArrayList<CourseClasses> courseSchedleList) {
        this.courseSchedleList = courseSchedleList;
    }

    public ArrayList<Catalogues> getCourseList() {
        return courseList;
    }

    public void setCourseList(ArrayList<Catalogues> courseList) {
        this.courseList = courseList;
    }

    public ArrayList<UserResult> getUserFeedBack() {
        return userFeedBack;
    }

    public void setUserFeedBack(ArrayList<UserResult> userFeedBack) {
        this.userFeedBack = userFeedBack;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
