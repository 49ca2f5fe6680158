// Stand-in for ByteDance AppLog's GameReportHelper (com.bytedance.applog): no statistics service; events are dropped.
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventLogin(String method, boolean success) {
    }
}
