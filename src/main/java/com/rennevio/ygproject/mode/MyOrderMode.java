/*
 * Holds one order from the user's order list, with its course, price, payment and status fields,
 * and carries it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel form a matched pair. They read and write the same fields in the same order and
 * with the same types, so a field added to one must go in at the same position in the other. The
 * two Date fields are outside that pair, so an order rebuilt from a Parcel has createTime and
 * updateTime null. The getters and setters only read and assign the public fields.
 */
package com.rennevio.ygproject.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 我的订单
 */

public class MyOrderMode implements Parcelable{
    public float actualPayPrice;
    public int auditBalance;
    public int classesId;
    public String courseName;
    public float coursePrice;
    public int courseProgress;//购买课程的进度
    public int courseType;
    public String courseUuid;
    public String coverUrl;
    public int customerRelation;//顾客关系
    public int discountsId;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    public boolean isContent;
    public String marketUuid;
    public String mentorTeamUuid;
    public float orderPrice;
    public int orderStatus;
    public String orderUuid;
    /**
     * Neither this nor updateTime is written to or read from a Parcel, so both are lost when the
     * object is unparcelled.
     */
    public Date createTime;
    public Date updateTime;
    public int payType;
    public int payWay;
    public String userUuid;
    /**
     * Stored and parcelled as an int, unlike the float price fields above.
     */
    public int walletPayPrice;

    /**
     * Rebuilds an order by reading values in exactly the order writeToParcel wrote them. If one
     * read is out of order or has the wrong type, every later read shifts and fields fill with the
     * wrong values. CREATOR.createFromParcel is the caller.
     */
    public MyOrderMode(Parcel in) {
        actualPayPrice = in.readFloat();
        auditBalance = in.readInt();
        classesId = in.readInt();
        courseName = in.readString();
        coursePrice = in.readFloat();
        courseProgress = in.readInt();
        courseType = in.readInt();
        courseUuid = in.readString();
        coverUrl = in.readString();
        customerRelation = in.readInt();
        discountsId = in.readInt();
        // Any nonzero byte reads back as true, which matches the 1 or 0 that writeToParcel writes.
        isContent = in.readByte() != 0;
        marketUuid = in.readString();
        mentorTeamUuid = in.readString();
        orderPrice = in.readFloat();
        orderStatus = in.readInt();
        orderUuid = in.readString();
        payType = in.readInt();
        payWay = in.readInt();
        userUuid = in.readString();
        walletPayPrice = in.readInt();
    }

    /**
     * The Android framework finds this factory by the static name CREATOR and uses it to unparcel
     * MyOrderMode instances and to allocate typed arrays of them.
     */
    public static final Creator<MyOrderMode> CREATOR = new Creator<MyOrderMode>() {
        @Override
        public MyOrderMode createFromParcel(Parcel in) {
            return new MyOrderMode(in);
        }

        @Override
        public MyOrderMode[] newArray(int size) {
            // Returns an array of the requested size with every element null; the caller fills it.
            return new MyOrderMode[size];
        }
    };

    public float getActualPayPrice() {
        return actualPayPrice;
    }

    public void setActualPayPrice(float actualPayPrice) {
        this.actualPayPrice = actualPayPrice;
    }

    public int getAuditBalance() {
        return auditBalance;
    }

    public void setAuditBalance(int auditBalance) {
        this.auditBalance = auditBalance;
    }

    public int getClassesId() {
        return classesId;
    }

    public void setClassesId(int classesId) {
        this.classesId = classesId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public float getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(float coursePrice) {
        this.coursePrice = coursePrice;
    }

    public int getCourseProgress() {
        return courseProgress;
    }

    public void setCourseProgress(int courseProgress) {
        this.courseProgress = courseProgress;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCustomerRelation() {
        return customerRelation;
    }

    public void setCustomerRelation(int customerRelation) {
        this.customerRelation = customerRelation;
    }

    public int getDiscountsId() {
        return discountsId;
    }

    public void setDiscountsId(int discountsId) {
        this.discountsId = discountsId;
    }

    public boolean getIsContent() {
        return isContent;
    }

    public void setIsContent(boolean isContent) {
        this.isContent = isContent;
    }

    public String getMarketUuid() {
        return marketUuid;
    }

    public void setMarketUuid(String marketUuid) {
        this.marketUuid = marketUuid;
    }

    public String getMentorTeamUuid() {
        return mentorTeamUuid;
    }

    public void setMentorTeamUuid(String mentorTeamUuid) {
        this.mentorTeamUuid = mentorTeamUuid;
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(float orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public int getWalletPayPrice() {
        return walletPayPrice;
    }

    public void setWalletPayPrice(int walletPayPrice) {
        this.walletPayPrice = walletPayPrice;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the fixed order the Parcel constructor reads them, leaving out
        // createTime and updateTime.
        dest.writeFloat(actualPayPrice);
        dest.writeInt(auditBalance);
        dest.writeInt(classesId);
        dest.writeString(courseName);
        dest.writeFloat(coursePrice);
        dest.writeInt(courseProgress);
        dest.writeInt(courseType);
        dest.writeString(courseUuid);
        dest.writeString(coverUrl);
        dest.writeInt(customerRelation);
        dest.writeInt(discountsId);
        // Encodes the boolean as 1 or 0 for the readByte check in the constructor.
        dest.writeByte((byte) (isContent ? 1 : 0));
        dest.writeString(marketUuid);
        dest.writeString(mentorTeamUuid);
        dest.writeFloat(orderPrice);
        dest.writeInt(orderStatus);
        dest.writeString(orderUuid);
        dest.writeInt(payType);
        dest.writeInt(payWay);
        dest.writeString(userUuid);
        dest.writeInt(walletPayPrice);
    }
}
