/*
 * Collects everything a course detail page shows in one object. The scalar fields describe the
 * course, its prices and its mentor, and the lists hold tags, chapters, gifts, coupons, class
 * dates, reviews and recommended rows. Setters exist for type, courseUuid, coverUrl, infoTitle,
 * the three prices, chargeType, gifts, couponList and courseClasses. Serializing an instance walks
 * every list along with it.
 */
package com.rennevio.ygproject.mode.resource;

import com.rennevio.ygproject.mode.CourseContentList;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A course's detail page: the course, its chapters, mentor, prices, coupons and gifts.
 * chargeType 1 is free. Serializable so it can be handed to the pay screen.
 */
public class ResourceDataMode implements Serializable {
    public int type;
    public String courseUuid;
    public String courseName;
    /**
     * Has a setter but no getter, so it is read through the public field.
     */
    public String infoTitle;
    public String coverUrl;
    public long createTime;
    public int readCount;
    /**
     * price, linePrice and depositPrice are floats, so a value such as 0.1 is only approximated.
     */
    public float price;
    public float linePrice;
    public float depositPrice;
    /**
     * An int compared by value; 1 is the free case, as the class comment says.
     */
    public int chargeType;
    /**
     * Read through isBought and never set here.
     */
    public boolean bought;
    /**
     * An int read through getFinish with no conversion.
     */
    public int finish;
    public String shareUrl;
    public String weChatAccount;
    public String mentorUuid;
    public String mentorName;
    public String mentorPictureUrl;
    public String mentorHonor;
    public String mentorTeamIntroduce;
    public int mentorCourseReadCount;
    public int mentorAttentionCount;
    public ArrayList<ResourceTag> tags;
    /**
     * Each Catalogues is both Serializable and Parcelable, so this list survives serialization of
     * the whole object.
     */
    public ArrayList<Catalogues> catalogues;
    public ArrayList<CourseLists> courseLists;
    public ArrayList<Gifts> gifts;
    public ArrayList<CouponMode> couponList;
    public ArrayList<CourseClasses> courseClasses;
    public DiscountsCourseType discountsCourseType;
    public ArrayList<Comments> reviews;
    /**
     * Course rows of the list type, whose type field also picks each row's view type.
     */
    public ArrayList<CourseContentList> recommendedInterest;
    public ArrayList<UserResult> userResult;

    public int getType() {
        return type;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReadCount() {
        return readCount;
    }

    public float getPrice() {
        return price;
    }

    public float getLinePrice() {
        return linePrice;
    }

    public float getDepositPrice() {
        return depositPrice;
    }

    public int getChargeType() {
        return chargeType;
    }

    public boolean isBought() {
        return bought;
    }

    public int getFinish() {
        return finish;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getWeChatAccount() {
        return weChatAccount;
    }

    public String getMentorUuid() {
        return mentorUuid;
    }

    public String getMentorName() {
        return mentorName;
    }

    public String getMentorPictureUrl() {
        return mentorPictureUrl;
    }

    public String getMentorHonor() {
        return mentorHonor;
    }

    public String getMentorTeamIntroduce() {
        return mentorTeamIntroduce;
    }

    public int getMentorCourseReadCount() {
        return mentorCourseReadCount;
    }

    public int getMentorAttentionCount() {
        return mentorAttentionCount;
    }

    public ArrayList<ResourceTag> getTags() {
        return tags;
    }

    public ArrayList<Catalogues> getCatalogues() {
        return catalogues;
    }

    public ArrayList<CourseLists> getCourseLists() {
        return courseLists;
    }

    public ArrayList<Gifts> getGifts() {
        return gifts;
    }

    public ArrayList<CouponMode> getCouponList() {
        return couponList;
    }

    public ArrayList<CourseClasses> getCourseClasses() {
        return courseClasses;
    }

    public DiscountsCourseType getDiscountsCourseType() {
        return discountsCourseType;
    }

    public ArrayList<Comments> getReviews() {
        return reviews;
    }

    public ArrayList<CourseContentList> getRecommendedInterest() {
        return recommendedInterest;
    }

    public ArrayList<UserResult> getUserResult() {
        return userResult;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setLinePrice(float linePrice) {
        this.linePrice = linePrice;
    }

    public void setDepositPrice(float depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * setGifts, setCouponList and setCourseClasses replace the list reference itself, so later
     * changes to the passed list show through here.
     */
    public void setGifts(ArrayList<Gifts> gifts) {
        this.gifts = gifts;
    }

    public void setCouponList(ArrayList<CouponMode> couponList) {
        this.couponList = couponList;
    }

    public void setCourseClasses(ArrayList<CourseClasses> courseClasses) {
        this.courseClasses = courseClasses;
    }
}
