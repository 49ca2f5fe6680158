package com.rennevio.ygproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.HttpManager;
import app.util.MmkvStore;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Base of the app's tests: the server stand-in, the app pointed at it, and ways to launch screens
 * and wait for the server's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AppServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = AppServer.start();
        }
        System.setProperty("yg.server", server.url());
        System.setProperty("yg.chat", server.wsUrl());
        App.isAudit = false;
        App.isVip = false;
        // As on a device for an app that targets Android 7 or later: a file Uri that leaves the app throws.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
    }

    /** Runs the main looper until cond holds, while background requests finish (15 s at most). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            sleep(20);
        }
    }

    /**
     * Runs the main looper until every request and picture load the app has started is answered and
     * its answer handled.
     */
    public static void waitForAnswers() {
        ThreadPoolExecutor pictures;
        try {
            Field f = Glide.class.getDeclaredField("executor");
            f.setAccessible(true);
            pictures = (ThreadPoolExecutor) f.get(Glide.get(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        waitFor(() -> pictures.getActiveCount() == 0 && pictures.getQueue().isEmpty()
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The answers to what a test started are handled within it, not in the next test's set-up. */
    @After
    public void finishAnswers() {
        waitForAnswers();
    }

    /** Lets background work run for ms of real time, running the main looper meanwhile. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running the delayed tasks that fall due. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the activity that an intent the app started names. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent started) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** The texts of the visible TextViews under root, one per line. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Draws the activity's window into target/screens/name.png. */
    public static void screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(854, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 854);
        Bitmap bm = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Logs a phone user in at the server and stores the session as a login does, so that a test
     * can start from a signed-in app.
     */
    public static JSONObject signIn(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/account/login/sendMsgCode/" + phone).build()).execute().close();
        JSONObject body = new JSONObject().put("phone", phone).put("msgCode", server.smsCode(phone)).put("deviceType", "app");
        String answer = client.newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/account/login")
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build()).execute().body().string();
        JSONObject user = new JSONObject(answer).getJSONObject("data");
        MmkvStore.getInstance().putString("app_token", user.getString("token"));
        MmkvStore.getInstance().putString("uuid", user.getString("uuid"));
        MmkvStore.getInstance().putString("user_name", user.getString("name"));
        MmkvStore.getInstance().putString("header_url", user.getString("headUrl"));
        MmkvStore.getInstance().putBoolean("is_visitor", false);
        HttpManager.getInstance().initOkGo(user.getString("token"));
        App.loggedIn = true;
        return user;
    }

    /**
     * Logs a device in as a visitor at the server and stores the session as the visitor login
     * does (is_visitor set), so that a test can start from a visitor's app.
     */
    public static JSONObject asVisitor(String device) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/app/api/app/v1/account/virtual/login?imei=&oaid=" + device).build()).execute().body().string();
        JSONObject user = new JSONObject(answer).getJSONObject("data");
        MmkvStore.getInstance().putString("app_token", user.getString("token"));
        MmkvStore.getInstance().putString("uuid", user.getString("uuid"));
        MmkvStore.getInstance().putBoolean("is_visitor", true);
        HttpManager.getInstance().initOkGo(user.getString("token"));
        App.loggedIn = false;
        return user;
    }

    /**
     * Orders a course for the signed-in user at the server and marks the order paid, as only a test
     * may (no billing here pays). Returns the order's id.
     */
    public static String buyCourse(String courseUuid) throws Exception {
        String orderId = orderCourse(courseUuid);
        server.markPaid(orderId);
        return orderId;
    }

    /** Places an unpaid order of a course for the signed-in user at the server; returns its id. */
    public static String orderCourse(String courseUuid) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/pay/wap")
                .header("token", MmkvStore.getInstance().getString("app_token"))
                .post(RequestBody.create(MediaType.get("application/json"), new JSONObject().put("courseUuid", courseUuid).toString()))
                .build()).execute().body().string();
        String wapUrl = new JSONObject(answer).getJSONObject("data").getString("wapUrl");
        return wapUrl.substring(wapUrl.lastIndexOf('/') + 1);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
