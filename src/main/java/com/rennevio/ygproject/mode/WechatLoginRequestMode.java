/*
 * Holds the fields of a login request: head image URL, imei, oaid, name, openId, phone and
 * unionid. All of them are plain strings with no defaults, so each stays null until it is set.
 * Every field is public and also has a getter and setter.
 */
package com.rennevio.ygproject.mode;

public class WechatLoginRequestMode {

    public String headUrl;

    public String imei;
    public String name;
    public String oaid;
    public String openId;
    public String phone;
    public String unionid;

    /**
     * The accessors only read or write the public fields with no checks, so null or empty strings
     * pass through unchanged and direct field writes are seen by the getters.
     */
    public String getHeadUrl() {
        return headUrl;
    }

    public String getImei() {
        return imei;
    }

    public String getName() {
        return name;
    }

    public String getOaid() {
        return oaid;
    }



    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }



    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
