/*
 * Holds the server's reply to a pay-order call. It contains the payment parameters (channel, app
 * id, merchant number, prepay id, package, timestamp, nonce, sign and sign type), plus web-payment
 * URLs, order and payment numbers, a secondary sign, a share type and a needPay flag. Every field
 * is public and has a getter and setter. The merchant number has two accessor pairs that share the
 * mchID field. toString prints only the channel and the signing fields.
 */
package com.rennevio.ygproject.mode;

/**
 * 支付订单响应实体类
 */

public class PayOrderResponseMode {
    public int payChannel;// 支付渠道
    public String paySign;
    public String appId;// app id
    public String mchID; // 商户号
    public String prePayId; // 支付需要的预支付id
    /**
     * Named packageStr because package is a reserved word in Java and cannot be a field name.
     */
    public String packageStr; // package
    /**
     * Held as a long, unlike the int fields around it.
     */
    public long timestamp; // 时间戳
    public String nonceStr; // 随机字符串
    public String signType;
    public String currentUrl;
    public String enterpriseUserUuid;
    public String mwebUrl;
    public String orderId;
    public String payNo;
    public String secondaryPaySign;
    public int shareType;
    /**
     * A primitive, so it is false until set, just as the int fields start at 0.
     */
    public boolean needPay;

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getEnterpriseUserUuid() {
        return enterpriseUserUuid;
    }

    public void setEnterpriseUserUuid(String enterpriseUserUuid) {
        this.enterpriseUserUuid = enterpriseUserUuid;
    }

    public String getMwebUrl() {
        return mwebUrl;
    }

    public void setMwebUrl(String mwebUrl) {
        this.mwebUrl = mwebUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getSecondaryPaySign() {
        return secondaryPaySign;
    }

    public void setSecondaryPaySign(String secondaryPaySign) {
        this.secondaryPaySign = secondaryPaySign;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Both getMchId/setMchId and getMchID/setMchID read and write mchID, so a value set through
     * either pair is seen through the other.
     */
    public String getMchId() {
        return mchID;
    }

    public void setMchId(String mchId) {
        this.mchID = mchId;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getMchID() {
        return mchID;
    }

    public void setMchID(String mchID) {
        this.mchID = mchID;
    }

    @Override
    public String toString() {
        // Prints the channel and signing fields only. The URLs, order and payment numbers,
        // enterprise user, secondary sign, shareType and needPay are left out. A null string
        // appears as the text null inside the quotes.
        return "PayOrderResponseMode{" +
                "payChannel=" + payChannel +
                ", paySign='" + paySign + '\'' +
                ", appId='" + appId + '\'' +
                ", mchID='" + mchID + '\'' +
                ", prePayId='" + prePayId + '\'' +
                ", packageStr='" + packageStr + '\'' +
                ", timestamp=" + timestamp +
                ", nonceStr='" + nonceStr + '\'' +
                '}';
    }
}
