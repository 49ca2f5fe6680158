// Stand-in for Reyun tracking (com.reyun.tracking.sdk.Tracking): no tracking service; calls do nothing.
package com.reyun.tracking.sdk;

public class Tracking {
    public static void setRegisterWithAccountID(String accountId) {
    }

    public static void setLoginSuccessBusiness(String accountId) {
    }
}
