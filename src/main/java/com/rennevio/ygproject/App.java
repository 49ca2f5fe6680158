package com.rennevio.ygproject;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.network.HttpManager;
import app.util.MmkvStore;

import com.tencent.mmkv.MMKV;

/**
 * The application. Holds the one instance behind the context accessors and the app-wide flags.
 */
public class App extends Application {

    private static App instance;

    /** App-store review state, set by the splash from the server's review check. */
    public static boolean isAudit;

    public static boolean isVip;

    public static boolean loggedIn;

    public static boolean liveEnded;

    public static boolean phoneLoginOnly;

    public static boolean hideWeChat;

    public static boolean hideQuantityCourse;

    public static boolean courseLoading;

    public static boolean reloadHomeTabs;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        // Requests made before any login (the visitor login, the review check) need OkGo's client
        // and common headers too.
        String token = MmkvStore.getInstance().getString("app_token");
        HttpManager.getInstance().initOkGo(token);
        loggedIn = !TextUtils.isEmpty(token) && !MmkvStore.getInstance().getBoolean("is_visitor");
    }
}
