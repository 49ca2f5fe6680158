/*
 * Mutable parameter object for a course query. It carries filter codes, a sort code, paging values
 * and a list of course UUIDs to exclude. Each field has a matching getter and setter, and none of
 * them validates or converts the value.
 */
package com.rennevio.ygproject.mode;

import java.util.ArrayList;

/**
 * 请求课程的数据
 */

public class CourseRequestMode {


    public int chargeType;
    public int columnId;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show here. It
     * stays null if the setter is never called.
     */
    public ArrayList<String> excludeCourseUuid;
    public int orderByType;
    /**
     * The page index and page size start at 0 and have no range check. Any paging convention is
     * left to whoever reads this object.
     */
    public int pageIndex;
    public int pageSize;
    public int tagId;
    /**
     * A plain String kept as given. It is not split or parsed here.
     */
    public String types;

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setExcludeCourseUuid(ArrayList<String> excludeCourseUuid) {
        this.excludeCourseUuid = excludeCourseUuid;
    }

    public void setOrderByType(int orderByType) {
        this.orderByType = orderByType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getColumnId() {
        return columnId;
    }

    public ArrayList<String> getExcludeCourseUuid() {
        return excludeCourseUuid;
    }

    public int getOrderByType() {
        return orderByType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTypes() {
        return types;
    }
}
