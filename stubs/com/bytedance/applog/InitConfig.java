// Stand-in for ByteDance AppLog's InitConfig (com.bytedance.applog): the settings AppLog.init takes; members this app calls only.
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String aid, String channel) {
    }

    public void setUriConfig(int config) {
    }

    public void setEnablePlay(boolean enable) {
    }
}
