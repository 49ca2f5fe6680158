package com.rennevio.ygproject.mode;

/**
 * RTC settings of a live room, from /live/token.
 */
public class LiveTrackInfo {
    public String appId;
    public String token;

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }
}
