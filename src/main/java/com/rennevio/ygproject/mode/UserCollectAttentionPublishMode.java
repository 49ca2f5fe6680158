/*
 * Holds three counts for a user's profile: dynamic posts, collected courses and followed mentors.
 * Each is an int that is 0 until set.
 */
package com.rennevio.ygproject.mode;

/**
 * 用户收藏、关注、发布、动态
 */

public class UserCollectAttentionPublishMode {
    public int appDynamic;//动态
    public int courseCollect;//课程收藏
    public int mentorAttention;//老师关注

    public int getAppDynamic() {
        return appDynamic;
    }

    public void setAppDynamic(int appDynamic) {
        this.appDynamic = appDynamic;
    }

    public int getCourseCollect() {
        return courseCollect;
    }

    public void setCourseCollect(int courseCollect) {
        this.courseCollect = courseCollect;
    }

    public int getMentorAttention() {
        return mentorAttention;
    }

    public void setMentorAttention(int mentorAttention) {
        this.mentorAttention = mentorAttention;
    }
}
