/*
 * Carries the filter, sort and paging parameters of a resource list query: charge type, column,
 * tag, mentor, title text, course types, ids to exclude, ordering, page index and page size.
 */
package com.rennevio.ygproject.mode;

import java.util.ArrayList;

/**
 * 资源 请求实体类
 */

public class ResourceRequestMode {
        public  int  chargeType;//收费类型
        public int columnId;//专栏id
        public String courseTitle;//课程标题
        /**
         * Starts null, so a caller must assign a list with setExcludeIds before adding ids to it.
         */
        public ArrayList<Integer> excludeIds;//要过滤的课程id
        public String mentorUuid;//导师uuid
        public  int  orderByType;//排序类型
        public int pageIndex;
        /**
         * Defaults to 10 items per page. The int filters and pageIndex start at 0 unless set.
         */
        public int pageSize = 10;
        public int tagId;//标签id
        /**
         * Held as one String rather than a list.
         */
        public String types;//课程类型
    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public ArrayList<Integer> getExcludeIds() {
        return excludeIds;
    }

    public void setExcludeIds(ArrayList<Integer> excludeIds) {
        this.excludeIds = excludeIds;
    }

    public String getMentorUuid() {
        return mentorUuid;
    }

    public void setMentorUuid(String mentorUuid) {
        this.mentorUuid = mentorUuid;
    }

    public int getOrderByType() {
        return orderByType;
    }

    public void setOrderByType(int orderByType) {
        this.orderByType = orderByType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
