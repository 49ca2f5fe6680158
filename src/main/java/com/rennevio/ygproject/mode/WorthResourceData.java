/*
 * Describes one row of a multi-type list through the MultiItemEntity interface from the
 * BaseRecyclerViewAdapterHelper library. That library's multi-item adapter calls getItemType to
 * pick the layout for each row, and the course list or tab name then fill that row.
 */
package com.rennevio.ygproject.mode;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class WorthResourceData implements MultiItemEntity{

    /**
     * These constants are the intended itemType values, but nothing here checks that an assigned
     * value is one of them.
     */
    public static final int TYPE_HOT_NEW = 1;
    public static final int TYPE_TEACHER_HEADER = 2;
    public static final int TYPE_TAB_LIST = 3;
    public static final int TYPE_RESOURCE_LIST = 4;

    public int  itemType;
    public ArrayList<CourseContentList> courseList;
    public String tabName;

    /**
     * Only the type is set here, so courseList and tabName stay null until their setters are
     * called.
     */
    public WorthResourceData(int itemType) {
        this.itemType = itemType;
    }

    public ArrayList<CourseContentList> getCourseList() {
        return courseList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public String getTabName() {
        return tabName;
    }

    public void setCourseList(ArrayList<CourseContentList> courseList) {
        this.courseList = courseList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
