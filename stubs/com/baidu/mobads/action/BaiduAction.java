// Stand-in for Baidu OCPC actions (com.baidu.mobads.action.BaiduAction): no ad-conversion service; calls do nothing.
package com.baidu.mobads.action;

public class BaiduAction {
    public static void logAction(String action) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
