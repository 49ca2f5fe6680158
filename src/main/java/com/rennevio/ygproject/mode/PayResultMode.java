/*
 * Holds the result returned after an Alipay or WeChat payment. It has a result code and a
 * guidance-teacher block (title, memo, QR image URL) that openGuidance shows or hides.
 */
package com.rennevio.ygproject.mode;

/**
 *  我的 -支付宝、微信支付回调
 */

public class PayResultMode  {
    public String guidanceMemo;
    public String guidanceQrUrl;//指导老师二维码图片地址
    public String guidanceTitle;//指导老师标题
    /**
     * Kept as an int flag rather than a boolean, and 0 until set.
     */
    public int openGuidance;//是否显示指导老师
    public int result;//支付结果

    public String getGuidanceMemo() {
        return guidanceMemo;
    }

    public void setGuidanceMemo(String guidanceMemo) {
        this.guidanceMemo = guidanceMemo;
    }

    public String getGuidanceQrUrl() {
        return guidanceQrUrl;
    }

    public void setGuidanceQrUrl(String guidanceQrUrl) {
        this.guidanceQrUrl = guidanceQrUrl;
    }

    public String getGuidanceTitle() {
        return guidanceTitle;
    }

    public void setGuidanceTitle(String guidanceTitle) {
        this.guidanceTitle = guidanceTitle;
    }

    public int getOpenGuidance() {
        return openGuidance;
    }

    public void setOpenGuidance(int openGuidance) {
        this.openGuidance = openGuidance;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
