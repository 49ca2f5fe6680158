/*
 * Holds one evaluation request made of three parallel groups, for course, mentor and sales. Each
 * group has a title, a content text and an int star mark. The request also carries an order id and
 * three further ids. Every field is public and also has a plain getter/setter pair. Nothing here
 * validates input: marks are not range-checked, and any string may stay null until it is set.
 */
package com.rennevio.ygproject.mode;

public class AppraisalRequestMode {

        /**
         * 课程评价的标题
         */
        public String courseTitle;

        /**
         * 课程评价的内容
         */
        public String courseContent;

        /**
         * 课程评价的星级数量
         */
        public int courseMark;

        /**
         * 导师评价的标题
         */
        public String mentorTitle;

        /**
         * 导师评价内容
         */
        public String mentorContent;

        /**
         * 导师评价的星级
         */
        public int mentorMark;

        /**
         * 客服评价的标题
         */
        public String salesTitle;

        /**
         * 客服评价内容
         */
        public String salesContent;

        /**
         * 客服评价星级
         */
        public int salesMark;

    /**
     * 订单UUID
     */
    public String orderUuid;

    /**
     * Each of these three ids shares a prefix with one evaluation group above. Nothing here checks
     * that an id is set when its group is filled, or the other way round.
     */
    public String courseUuid;
    public String mentorUuid;
    public String salesUuid;

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    /**
     * An unset mark reads as 0, the int default, so a 0 cannot be told apart from a mark that was
     * never given.
     */
    public int getCourseMark() {
        return courseMark;
    }

    public void setCourseMark(int courseMark) {
        this.courseMark = courseMark;
    }

    public String getMentorTitle() {
        return mentorTitle;
    }

    public void setMentorTitle(String mentorTitle) {
        this.mentorTitle = mentorTitle;
    }

    public String getMentorContent() {
        return mentorContent;
    }

    public void setMentorContent(String mentorContent) {
        this.mentorContent = mentorContent;
    }

    public int getMentorMark() {
        return mentorMark;
    }

    public void setMentorMark(int mentorMark) {
        this.mentorMark = mentorMark;
    }

    public String getSalesTitle() {
        return salesTitle;
    }

    public void setSalesTitle(String salesTitle) {
        this.salesTitle = salesTitle;
    }

    public String getSalesContent() {
        return salesContent;
    }

    public void setSalesContent(String salesContent) {
        this.salesContent = salesContent;
    }

    public int getSalesMark() {
        return salesMark;
    }

    public void setSalesMark(int salesMark) {
        this.salesMark = salesMark;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public String getMentorUuid() {
        return mentorUuid;
    }

    public void setMentorUuid(String mentorUuid) {
        this.mentorUuid = mentorUuid;
    }

    public String getSalesUuid() {
        return salesUuid;
    }

    public void setSalesUuid(String salesUuid) {
        this.salesUuid = salesUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    /**
     * Stores the order id as given; an empty or null value is accepted unchanged.
     */
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }


}
