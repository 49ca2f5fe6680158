// Stand-in for the Agora RTC engine (io.agora.rtc.RtcEngine): no audio/video service behind it; every call
// succeeds (returns 0), the engine keeps the channel it joined and reports no events. Members this app calls only.
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {
    // The channel joined and the token it was joined with (null once left).
    public String channel, token;

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine();
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        this.token = token;
        this.channel = channelName;
        return 0;
    }

    public int leaveChannel() {
        channel = token = null;
        return 0;
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
    }
}
