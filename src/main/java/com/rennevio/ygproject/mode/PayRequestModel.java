/*
 * Carries the fields of a purchase request: the course and class to buy, coupon, address and
 * market, the charge type and payment channel, a deposit amount, and whether to use the wallet
 * balance. Each public field is also exposed through a getter and setter.
 */
package com.rennevio.ygproject.mode;

/**
 * 支付-请求实体类
 */

public class PayRequestModel {
    /**
     * The int ids start at 0 until set, so an unset coupon, address or class is sent as 0.
     */
    public int addressId;
    public int chargeType;//支付类型
    public int classesId;//班次id
    public int couponId;//优惠券id
    public String courseUuid;//课程uuid
    /**
     * A double, unlike the float prices in the other order request classes.
     */
    public double depositPrice;//定金价格
    public String marketUuid;
    public int payChannel;//支付渠道
    /**
     * Sent as an int flag rather than a boolean.
     */
    public int useWallet;//是否使用钱包余额

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getClassesId() {
        return classesId;
    }

    public void setClassesId(int classesId) {
        this.classesId = classesId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public double getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(double depositPrice) {
        this.depositPrice = depositPrice;
    }

    public String getMarketUuid() {
        return marketUuid;
    }

    public void setMarketUuid(String marketUuid) {
        this.marketUuid = marketUuid;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public int getUseWallet() {
        return useWallet;
    }

    public void setUseWallet(int useWallet) {
        this.useWallet = useWallet;
    }
}
