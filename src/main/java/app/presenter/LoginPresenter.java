/*
 * Drives the login screen's account flows against the app server: SMS codes, phone and WeChat
 * login, visitor login, account binding, profile updates, and the update and review checks. Each
 * request goes through OkGo with a ServerModeCallback, and its success handler reaches the
 * LoginView only while a view is attached. Login results go through saveLoginResponse, which
 * copies the non-empty fields into MmkvStore, sets App.loggedIn and recomputes the profile
 * completion percentage; clearLoginCache removes the same keys again. onLoginSuccess then
 * re-initialises the HTTP client with the token, registers the push id, reports the device in the
 * background and opens the next activity.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.mvp.view.LoginView;
import app.network.HttpManager;
import app.network.ServerModeCallback;
import app.notify.MobPushNotifier;
import app.util.AppUtil;
import app.util.DeviceUtils;
import app.util.JsonParser;
import app.util.LiveRoomNavigator;
import app.util.LogUtils;
import app.util.MmkvStore;
import app.util.StringUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import com.google.gson.reflect.TypeToken;
import com.mob.pushsdk.MobPush;
import com.reyun.tracking.sdk.Tracking;
import com.baidu.mobads.action.BaiduAction;
import com.bytedance.applog.GameReportHelper;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.activity.MainActivity;
import com.rennevio.ygproject.activity.NewUserSexAgeSettingActivity;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;
import com.rennevio.ygproject.mode.UseSettingRequestMode;
import com.rennevio.ygproject.mode.WechatLoginRequestMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Counts nine stored profile fields: a string counts when it is non-empty, and sex counts when
     * it is non-zero. It stores the filled share as a whole percentage under complete_progress.
     * saveLoginResponse calls it after each save, so the value follows the latest stored profile.
     */
    public final void updateCompleteProgress() {
        int total = 0;
        int complete = 0;
        if (!TextUtils.isEmpty(MmkvStore.getInstance().getString("phone_number"))) complete++;
        total++;
        if (!TextUtils.isEmpty(MmkvStore.getInstance().getString("header_url")))
            complete++;
        total++;
        if (MmkvStore.getInstance().getInt("sex") != 0) complete++;
        total++;
        if (!TextUtils.isEmpty(MmkvStore.getInstance().getString("uuid"))) complete++;
        total++;
        if (!TextUtils.isEmpty(MmkvStore.getInstance().getString("user_name")))
            complete++;
        total++;
        if (!TextUtils.isEmpty(MmkvStore.getInstance().getString("user_professional")))
            complete++;
        total++;
        if (!TextUtils.isEmpty(MmkvStore.getInstance().getString("user_income")))
            complete++;
        total++;
        if (!TextUtils.isEmpty(MmkvStore.getInstance().getString("user_feeling")))
            complete++;
        total++;
        if (!TextUtils.isEmpty(MmkvStore.getInstance().getString("open_id")))
            complete++;
        total++;
        // 100 * complete is integer maths, and dividing by the float total keeps the fraction. For
        // example, 4 of 9 filled gives 400 / 9f = 44.44, which is stored as 44.
        float progress = 100 * complete / (float) total;
        // the percentage is cut to a whole number before rounding
        int progressInt = Math.round((int) progress);
        MmkvStore.getInstance().putInt("complete_progress", progressInt);
    }

    /**
     * Removes every key that saveLoginResponse and updateCompleteProgress write, including the
     * token and the visitor flag. It then marks the app as logged out.
     */
    public void clearLoginCache() {
        MmkvStore.getInstance().remove("app_token");
        MmkvStore.getInstance().remove("header_url");
        MmkvStore.getInstance().remove("phone_number");
        MmkvStore.getInstance().remove("user_name");
        MmkvStore.getInstance().remove("sex");
        MmkvStore.getInstance().remove("uuid");
        MmkvStore.getInstance().remove("user_age");
        MmkvStore.getInstance().remove("user_professional");
        MmkvStore.getInstance().remove("user_income");
        MmkvStore.getInstance().remove("user_feeling");
        MmkvStore.getInstance().remove("open_id");
        MmkvStore.getInstance().remove("complete_progress");
        MmkvStore.getInstance().remove("is_visitor");
        App.loggedIn = false;
    }

    /**
     * Sends type 1 and the installed version name as query parameters. Only the success path
     * involves the view.
     */
    public void checkApkUpdate() {
        String url = StringUtils.appUrlV1("/config/version");
        GetRequest request = OkGo.get(url);
        request.params("type", 1);
        request.params("version", AppUtil.getAppVersion());
        request.execute(new ServerModeCallback<BaseServerMode<ApkUpdateInfo>>(
                new TypeToken<BaseServerMode<ApkUpdateInfo>>() {
        }.getType()) {
            @Override
            public void onError(com.lzy.okgo.model.Response<BaseServerMode<ApkUpdateInfo>> result) {
                super.onError(result);
                // A failed check is only logged, so no dialog appears and the view is not told.
                LogUtils.logDebug(getTAG(), "CHECK_UPDATE_APK failed");
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<ApkUpdateInfo>> result) {
                if (getView() == null) return;
                ApkUpdateInfo updateInfo = result.body().getData();
                // Passes on whatever data object the server returned and leaves the decision about
                // showing it to the view.
                getView().showUpdateDialog(updateInfo);
            }
        });
    }

    /**
     * @param phone 手机号
     */
    public void sendMsgCode(final String phone) {
        // The phone number is appended directly to the path, so the URL ends with the number
        // itself.
        String url = StringUtils.appUrlV1("/account/login/sendMsgCode/");
        OkGo.<BaseServerMode<Object>>get(url.concat(phone)).execute(new ServerModeCallback<BaseServerMode<Object>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<Object>> result) {
                if (getView() == null) return;
                // When the code request succeeds, the view is notified through showLoginError with
                // the same phone number.
                getView().showLoginError(phone);
            }
        });
    }

    public void checkReview() {
        String url = StringUtils.appUrlV1("/config/review/");
        // The path becomes /config/review/android/<versionName>. The Boolean result is passed
        // through without being changed.
        OkGo.<BaseServerMode<Boolean>>get(url.concat("android").concat("/").concat(AppUtil.getAppVersion()))
                .execute(new ServerModeCallback<BaseServerMode<Boolean>>(
                        new TypeToken<BaseServerMode<Boolean>>() {
                        }.getType()) {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<BaseServerMode<Boolean>> result) {
                        super.onError(result);
                        if (getView() == null) return;
                        // On a failed review check the view is sent onLoginStart, so the flow
                        // still goes on without an answer.
                        getView().onLoginStart();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<Boolean>> result) {
                        if (getView() == null) return;
                        getView().showRememberState(result.body().getData());
                    }
                });
    }

    /**
     * @param loginResponseMode
     * @param activity
     */
    public void onLoginSuccess(LoginResponseMode loginResponseMode, Activity activity, String androidId) {
        // Runs before the push registration and device report below, so those requests are issued
        // after the client has been set up with the new token.
        HttpManager.getInstance().initOkGo(loginResponseMode.getToken());
        // The registration id arrives through a callback and is forwarded to registerMobPush,
        // which sends it to the server.
        MobPush.getRegistrationId(this::registerMobPush);
        // On Android 10 (API 29) and later, the given id is sent in the oaid slot. On earlier
        // versions it goes in the imei slot, and the other slot is left empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            reportDevice("",androidId);
        } else {
            reportDevice(androidId,"");
        }
        Intent intent = new Intent();
        // New accounts go to the sex and age setup screen. Existing accounts go to MainActivity
        // with login_state set to 1.
        if (loginResponseMode.isNewUser()) {
            intent.setClass(activity, NewUserSexAgeSettingActivity.class);
        } else {
            intent.putExtra("login_state",1);
            intent.setClass(activity, MainActivity.class);
        }
        activity.startActivity(intent);
        // Runs after the new activity has been started, so the screens tracked by
        // LiveRoomNavigator are closed only once the next screen has been launched.
        LiveRoomNavigator.finishAll();
    }

    /**
     * @param userSettingRequestMode
     */
    public void updateUserInfo(UseSettingRequestMode userSettingRequestMode) {
        // The request object is serialized with the shared Gson instance and sent as a PUT JSON
        // body.
        String params = JsonParser.getInstance().getGson().toJson(userSettingRequestMode);
        PutRequest request = OkGo.put(StringUtils.appUrlV1("/account/info/update"));
        request.upJson(params);
        request.execute(new ServerModeCallback<BaseServerMode<LoginResponseMode>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<LoginResponseMode>> result) {
                LoginResponseMode loginResponseMode = result.body().getData();
                // When the view is detached or the data is null, nothing is saved. On success the
                // profile is stored and reported with an empty device id.
                if (getView() == null || loginResponseMode == null) return;
                saveLoginResponse(loginResponseMode);
                getView().showLoginResult(loginResponseMode, "");
            }
        });
    }

    /**
     * @param phone   手机号
     * @param msgCode 验证码
     * @throws JSONException json异常
     */
    public void bindPhone(final String phone, String msgCode) throws JSONException {
        // The JSON body carries deviceType app, the phone number and the SMS code. Building it can
        // throw JSONException, which the caller must handle.
        JSONObject params = new JSONObject();
        params.put("deviceType", "app");
        params.put("phone", phone);
        params.put("msgCode", msgCode);
        PostRequest postRequest = OkGo.post(StringUtils.appUrlV1("/account/bind"));
        postRequest.upJson(params);
        postRequest.execute(new ServerModeCallback<BaseServerMode<Object>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<Object>> result) {
                // The number is stored before the view check, so it is kept even if the screen has
                // already gone.
                MmkvStore.getInstance().putString("phone_number", phone);
                if (getView() == null) return;
                getView().onLoginCancel();
            }
        });
    }


    /**
     * @param weChatRequestMode 微信登录参数
     */
    public void bindWeChat(WechatLoginRequestMode weChatRequestMode) {
        // After a successful bind, the open id is stored before the view check, so it is kept even
        // without a view. The view then receives it through showSmsMessage.
        String params = JsonParser.getInstance().getGson().toJson(weChatRequestMode);
        PostRequest postRequest = OkGo.post(StringUtils.appUrlV1("/account/bind/weChat/app"));
        postRequest.upJson(params);
        postRequest.execute(new ServerModeCallback<BaseServerMode<Object>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<Object>> result) {
                MmkvStore.getInstance().putString("open_id", weChatRequestMode.getOpenId());
                if (getView() == null) return;
                getView().showSmsMessage(weChatRequestMode.getOpenId());
            }
        });
    }

    /**
     * @param registrationId
     */
    public void registerMobPush(String registrationId) {
        // The registration id is appended to the path. Once the server accepts it, MobPushNotifier
        // is set as the custom notification class.
        String url = StringUtils.appUrlV1("/account/mobPush/");
        OkGo.<BaseServerMode<Object>>get(url.concat(registrationId)).execute(new ServerModeCallback<BaseServerMode<Object>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<Object>> result) {
                MobPush.setTailorNotification(MobPushNotifier.class);
            }
        });
    }

    /**
     * Logs in as a visitor. The given android id is sent as the imei parameter, next to the oaid.
     */
    public void virtualLogin(String androidId, String oaid) {
        String url = StringUtils.appUrlV1("/account/virtual/login");
        GetRequest request = OkGo.get(url);
        request.params("imei", androidId);
        request.params("oaid", oaid);
        request.execute(new ServerModeCallback<BaseServerMode<LoginResponseMode>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<LoginResponseMode>> result) {
                // The view check comes before saving, so a visitor login that finishes after the
                // screen is gone stores nothing.
                if (getView() == null) return;
                LoginResponseMode loginResponseMode = result.body().getData();
                // Setting the visitor flag before saving makes saveLoginResponse store is_visitor
                // as true and leave App.loggedIn false.
                loginResponseMode.setVisitor(true);
                Tracking.setLoginSuccessBusiness(loginResponseMode.getUuid());
                saveLoginResponse(loginResponseMode);
                getView().showLoginResult(loginResponseMode, androidId);
            }
        });
    }


    /**
     * Writes each field of the response into MmkvStore only when it is non-empty. Fields missing
     * from a partial response, such as the reply to a profile update, keep the values stored
     * earlier.
     */
    public final void saveLoginResponse(LoginResponseMode loginResponseMode) {
        if (!TextUtils.isEmpty(loginResponseMode.getToken())) {
            // A new token also re-initialises the shared OkGo client, so later requests use it.
            HttpManager.getInstance().initOkGo(loginResponseMode.getToken());
            MmkvStore.getInstance().putString("app_token", loginResponseMode.getToken());
        }
        if (!TextUtils.isEmpty(loginResponseMode.getPhone())) {
            MmkvStore.getInstance().putString("phone_number", loginResponseMode.getPhone());
        }
        if (!TextUtils.isEmpty(loginResponseMode.getHeadUrl())) {
            MmkvStore.getInstance().putString("header_url", loginResponseMode.getHeadUrl());
        }
        if (!TextUtils.isEmpty(loginResponseMode.getName())) {
            MmkvStore.getInstance().putString("user_name", loginResponseMode.getName());
        }
        // Zero means sex is unset and does not overwrite a stored value. updateCompleteProgress
        // also treats zero as incomplete.
        if (loginResponseMode.getSex() != 0) {
            MmkvStore.getInstance().putInt("sex", loginResponseMode.getSex());
        }
        if (!TextUtils.isEmpty(loginResponseMode.getUuid())) {
            MmkvStore.getInstance().putString("uuid", loginResponseMode.getUuid());
        }
        // The birthday string is stored under the user_age key, which the completion count does
        // not read.
        if (!TextUtils.isEmpty(loginResponseMode.getBirthday())) {
            MmkvStore.getInstance().putString("user_age", loginResponseMode.getBirthday());
        }
        if (!TextUtils.isEmpty(loginResponseMode.getProfessionalStatus())) {
            MmkvStore.getInstance().putString("user_professional", loginResponseMode.getProfessionalStatus());
        }
        if (!TextUtils.isEmpty(loginResponseMode.getIncomeStage())) {
            MmkvStore.getInstance().putString("user_income", loginResponseMode.getIncomeStage());
        }
        if (!TextUtils.isEmpty(loginResponseMode.getLoveStatus())) {
            MmkvStore.getInstance().putString("user_feeling", loginResponseMode.getLoveStatus());
        }
        if (!TextUtils.isEmpty(loginResponseMode.getOpenId())) {
            MmkvStore.getInstance().putString("open_id", loginResponseMode.getOpenId());
        }
        // Unlike the fields above, these two are always written. A visitor response sets
        // is_visitor to true and App.loggedIn to false.
        MmkvStore.getInstance().putBoolean("is_visitor", loginResponseMode.isVisitor());
        App.loggedIn = !loginResponseMode.isVisitor();
        updateCompleteProgress();
    }

    /**
     * @param weChatRequestMode
     */
    public void weChatLogin(WechatLoginRequestMode weChatRequestMode) {
        String params = JsonParser.getInstance().getGson().toJson(weChatRequestMode);
        // Picks the id later handed to the view: the imei when it is non-null and non-empty,
        // otherwise the oaid.
        String deviceId = TextUtils.isEmpty(weChatRequestMode.getImei()) ? weChatRequestMode.getOaid() : weChatRequestMode.getImei();
        PostRequest postRequest = OkGo.post(StringUtils.appUrlV1("/account/login/weChat/app"));
        postRequest.upJson(params);
        postRequest.execute(new ServerModeCallback<BaseServerMode<LoginResponseMode>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<LoginResponseMode>> result) {
                if (getView() == null) return;
                LoginResponseMode loginResponseMode = result.body().getData();
                // A response without data is dropped silently, so nothing is saved and the view is
                // not told.
                if (loginResponseMode == null) return;
                saveLoginResponse(loginResponseMode);
                getView().showLoginResult(loginResponseMode, deviceId);
            }
        });
    }

    /**
     * @param phone   手机号
     * @param msgCode 验证码
     * @throws JSONException json异常
     */
    public void login(final String phone, String msgCode, String deviceId) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("deviceType", "app");
        params.put("phone", phone);
        params.put("msgCode", msgCode);
        // The same Android 10 split as in onLoginSuccess decides whether deviceId is sent under
        // the oaid key or the imei key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            params.put("oaid", deviceId);
        } else {
            params.put("imei", deviceId);
        }
        PostRequest postRequest = OkGo.post(StringUtils.appUrlV1("/account/login"));
        postRequest.upJson(params);
        postRequest.execute(new ServerModeCallback<BaseServerMode<LoginResponseMode>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<LoginResponseMode>> result) {
               if (getView() == null) return;
                LoginResponseMode loginResponseMode = result.body().getData();
                if (loginResponseMode == null) return;
                saveLoginResponse(loginResponseMode);
                getView().showLoginResult(loginResponseMode, deviceId);
            }
        });
    }

    /**
     * Posts device details on an io thread with a blocking call and handles the server's answer on
     * the main thread. The returned Disposable can cancel it.
     */
    public final Disposable reportDevice(String  imei,String oaid) {
        return Observable.<String>create(emitter -> {
            String url = StringUtils.appUrlV1("/account/device");
            JSONObject params = new JSONObject();
            params.put("androidid", DeviceUtils.getAndroidId());
            // devicetype is the brand and model joined with no separator.
            params.put("devicetype", DeviceUtils.getBrand().concat(DeviceUtils.getModel()));
            params.put("oaid", oaid);
            params.put("imei", imei);
            params.put("mac", DeviceUtils.getMacAddress());
            params.put("type", "android");
            PostRequest postRequest = OkGo.post(url);
            postRequest.upJson(params);
            // The blocking execute is only allowed because subscribeOn moves this work to the io
            // scheduler.
            Response response = postRequest.execute();
            BaseServerMode resp = HttpManager.getInstance().parseResponse(response);
            // A value is emitted only when parsing produced a response. A data field that is not a
            // String fails the cast, and that error reaches the error handler below.
            if (resp != null) {
                emitter.onNext((String) resp.getData());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(type -> {
            // Reads the uuid stored at the moment the answer arrives, so it reflects whatever
            // saveLoginResponse last wrote.
            String uuid = MmkvStore.getInstance().getString("uuid");
            LogUtils.logInfo(getTAG(), type);
            // The string register triggers the registration events. Any other returned value is
            // reported as a login.
            if ("register".equals(type)) {
                BaiduAction.logAction("REGISTER");
                Tracking.setRegisterWithAccountID(uuid);
                GameReportHelper.onEventRegister("wechat", true);
            } else {
                Tracking.setLoginSuccessBusiness(uuid);
                BaiduAction.logAction("LOGIN");
                GameReportHelper.onEventLogin("wechat", true);
            }
        }, throwable -> LogUtils.logDebug(getTAG(), "reportDevice failed"));
    }
}
