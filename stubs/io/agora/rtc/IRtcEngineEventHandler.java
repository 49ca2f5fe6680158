// Stand-in for Agora's IRtcEngineEventHandler (io.agora.rtc): the engine's event callbacks this app overrides.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }
}
