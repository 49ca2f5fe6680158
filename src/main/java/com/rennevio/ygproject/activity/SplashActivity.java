/*
 * Shows the splash screen, records when it started and drives start-up: crash reporting and the
 * permission request begin in initView, and permission results go to SplashPermissionHelper.
 * initSdks sets up analytics. It then runs a virtual login when the user is a visitor or has no
 * stored token; otherwise it configures the HTTP client with the token and starts the review
 * check. A finished login also leads to the review check. The flag arriving in showRememberState
 * sets App.isAudit and the shared audit request parameter before moving on. startSplashTimer keeps
 * the splash up for at least two seconds before navigateToNextPage chooses the login or main
 * screen.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import app.mobile.core.permission.SplashPermissionHelper;
import app.presenter.LoginPresenter;
import app.mvp.view.LoginView;
import app.mvp.view.LoginViewUtils;
import app.network.HttpManager;
import app.ui.binding.SplashBinding;
import app.util.AppUtil;
import app.util.DeviceUtils;
import app.util.MmkvStore;

import com.baidu.mobads.action.BaiduAction;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;

public class SplashActivity extends BaseActivity<LoginPresenter, SplashBinding> implements LoginView {

    /**
     * Pending delay timer created by startSplashTimer; onDestroy cancels and clears it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Wall-clock milliseconds at the time initView ran; startSplashTimer measures the elapsed
     * splash time from this value.
     */
    public long startTime;

    @Override
    public SplashBinding getLayoutBinding() {
        return SplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }

    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        immersionBar.init();
    }

    @Override
    public void initView() {
        //初始化开始时间
        startTime = System.currentTimeMillis();
        //初始化异常捕获
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        SplashPermissionHelper.requestPermissions(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling navigateToNextPage and opening another screen
        // after this one is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给百度 Action SDK 处理权限回调
        if (permissions.length == 1) {
            BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // The helper receives every result, whatever the number of permissions; only
        // single-permission results are also passed to the SDK above.
        SplashPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void showUpdateDialog(ApkUpdateInfo info) {
        LoginViewUtils.applyUpdateInfo(this, info);
    }

    @Override
    public void showLoginError(String message) {
        LoginViewUtils.applyLoginMessage(this, message);
    }

    @Override
    public void showSmsMessage(String message) {
        LoginViewUtils.applyLoginError(this, message);
    }

    @Override
    public void showRememberState(Boolean rememberState) {
        // The _default_ and yinguo channels always run with audit off and send audit=0, whatever
        // the server returned. Every other channel follows rememberState: true, for example, sets
        // isAudit to true and sends audit=1.
        if ("_default_".equals(AppUtil.getChannel()) || "yinguo".equals(AppUtil.getChannel())) {
            App.isAudit = false;
            OkGo.getInstance().getCommonParams().put("audit", "0");
        } else {
            App.isAudit = rememberState;
            OkGo.getInstance().getCommonParams().put("audit", rememberState ? "1" : "0");
        }
        SplashPermissionHelper.navigateNext(this);
    }

    @Override
    public void onLoginCancel() {
        LoginViewUtils.resetLogin(this);
    }

    @Override
    public void onLoginStart() {
        SplashPermissionHelper.navigateNext(this);
    }

    @Override
    public void showLoginResult(LoginResponseMode body, String error) {
        // body and error are not read, so success and failure both lead to the review check.
        mPresenter.checkReview();
    }

    public void requestLogin() {
        // Both device ids are empty here, unlike the OAID or IMEI logins in initSdks.
        mPresenter.virtualLogin("", "");
    }

    public void startSplashTimer() {
        long curTime = System.currentTimeMillis();
        long intervalTime = curTime - startTime;
        // Example: if 500 ms have passed, delayTime is 1500 and navigation follows 1500 ms later.
        // At exactly 2000 ms the else branch runs with a zero delay.
        if (intervalTime > 2000) {
            navigateToNextPage();
        } else {
            // 等到启动页满 2 秒后再跳转
            long delayTime = 2000 - intervalTime;
            // The tick interval equals the total time, so the timer acts as a single delay and
            // onTick does nothing.
            countDownTimer = new CountDownTimer(delayTime, delayTime) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    navigateToNextPage();
                }
            };
            countDownTimer.start();
        }
    }

    public final void navigateToNextPage() {
        String appToken = MmkvStore.getInstance().getString("app_token");
        boolean isVisitor = MmkvStore.getInstance().getBoolean("is_visitor");
        Intent intent = new Intent();
        // This is the same test initSdks uses: visitors and users without a token go to login with
        // is_start_main set to true.
        if (isVisitor || TextUtils.isEmpty(appToken)) {
            //进入登录页
            intent.putExtra("is_start_main", true);
            intent.setClass(SplashActivity.this, WeChatLoginActivity.class);
        } else {
            //进入主页
            intent.setClass(SplashActivity.this, MainActivity.class);
        }
        startActivity(intent);
        // finish takes the splash off the back stack, so Back does not return to it.
        finish();
    }

    public void initSdks() {
        //初始化数据统计
        try {
            // Any analytics setup failure is caught and printed, so the login and review steps
            // below still run.
            InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", AppUtil.getChannel());
            config.setUriConfig(0);
            config.setEnablePlay(true);
            // Analytics SDK logging is turned off before init.
            AppLog.setEnableLog(false);
            AppLog.init(App.getContext(), config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String appToken = MmkvStore.getInstance().getString("app_token");
        boolean isVisitor = MmkvStore.getInstance().getBoolean("is_visitor");
        // Without a usable token, a virtual login runs: with the OAID on Android 10 and later,
        // with the IMEI below that. The review check then follows through showLoginResult.
        if (isVisitor || TextUtils.isEmpty(appToken)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MdidSdkHelper.InitSdk(App.getContext(), true, (bool, idSupplier) -> {
                    // Without an id supplier, the login still runs with an empty OAID.
                    String oaId = "";
                    if (idSupplier != null) {
                        oaId = idSupplier.getOAID();
                    }
                    mPresenter.virtualLogin("", oaId);
                });
            } else {
                String imei = DeviceUtils.getImei(this);
                mPresenter.virtualLogin(imei, "");
            }
            // Returning here skips the token setup and the direct review check for visitors and
            // users without a token.
            return;
        }

        //存有凭证且不是游客,则初始化网络操作
        HttpManager.getInstance().initOkGo(appToken);

        mPresenter.checkReview(); //检测审核状态
    }
}
