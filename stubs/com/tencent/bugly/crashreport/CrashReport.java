// Stand-in for Bugly (com.tencent.bugly.crashreport.CrashReport): no crash-report service; calls do nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
