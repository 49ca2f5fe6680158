// Stand-in for Agora's Constants (io.agora.rtc): the constants this app uses.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
}
