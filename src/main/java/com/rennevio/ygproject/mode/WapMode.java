/*
 * Wraps a single wap URL string with a getter and setter.
 */
package com.rennevio.ygproject.mode;

/**
 * wap 地址
 */

public class WapMode {
    public String wapUrl;// wap地址

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }
}
