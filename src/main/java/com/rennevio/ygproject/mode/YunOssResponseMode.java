/*
 * Carries the object-storage settings from a response: an access key id and secret, a security
 * token, an expiration time, an endpoint, a region id and two bucket names. The class only stores
 * these values, and each one has a getter and setter. Whatever code reads it then uses them to
 * build a storage client.
 */
package com.rennevio.ygproject.mode;

public class YunOssResponseMode {
    public String accessKeyId;
    public String accessKeySecret;
    public String buckName;
    public String endPoint;
    /**
     * Stored exactly as received and never compared against the clock in this class, so any expiry
     * check has to happen in the code that reads it.
     */
    public long expirationTime;
    public String securityToken;
    public String regionId;
    /**
     * Kept separate from buckName, so a caller picks a bucket by choosing which getter to read.
     */
    public String privateBuckName;

    /**
     * All accessors below only copy the public fields. A later setter call replaces a value in
     * place, so earlier readers keep whatever string they already took.
     */
    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBuckName() {
        return buckName;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getPrivateBuckName() {
        return privateBuckName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBuckName(String buckName) {
        this.buckName = buckName;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setPrivateBuckName(String privateBuckName) {
        this.privateBuckName = privateBuckName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
