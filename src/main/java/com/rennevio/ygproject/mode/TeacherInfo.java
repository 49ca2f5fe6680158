/*
 * Holds a mentor's name, uuid and WeChat account, plus two picture fields, mentorPicture and
 * mentorPictureUrl, that are stored and set separately.
 */
package com.rennevio.ygproject.mode;

/**
 * 导师信息
 */
public class TeacherInfo {
    public String mentorName;//导师名
    /**
     * Separate from mentorPictureUrl; neither accessor derives one value from the other.
     */
    public String mentorPicture;
    public String mentorPictureUrl;//导师头像url
    public String mentorUuid;
    public String wxAccount;//微信号

    public String getMentorName() {
        return mentorName;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public String getMentorPicture() {
        return mentorPicture;
    }

    public void setMentorPicture(String mentorPicture) {
        this.mentorPicture = mentorPicture;
    }

    public String getMentorPictureUrl() {
        return mentorPictureUrl;
    }

    public void setMentorPictureUrl(String mentorPictureUrl) {
        this.mentorPictureUrl = mentorPictureUrl;
    }

    public String getMentorUuid() {
        return mentorUuid;
    }

    public void setMentorUuid(String mentorUuid) {
        this.mentorUuid = mentorUuid;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }
}
