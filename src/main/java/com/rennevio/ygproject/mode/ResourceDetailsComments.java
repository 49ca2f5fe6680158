/*
 * Holds one comment shown on a resource's detail page: the text, the author's name and avatar URL,
 * when it was written, and which course and course type it belongs to. Each public field has a
 * getter and setter.
 */
package com.rennevio.ygproject.mode;

/**
 * 资源详情的评论
 */

public class ResourceDetailsComments {
    public String content;//评论内容
    public int courseTypeInfoId;//类型课程id
    public String courseUuid;//课程uuid
    public String headUrl;//用户头像
    public int id;
    /**
     * A long time value; this class neither converts nor formats it.
     */
    public long reviewTime;//评论时间
    public String userName;//用户名

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCourseTypeInfoId() {
        return courseTypeInfoId;
    }

    public void setCourseTypeInfoId(int courseTypeInfoId) {
        this.courseTypeInfoId = courseTypeInfoId;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(long reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
