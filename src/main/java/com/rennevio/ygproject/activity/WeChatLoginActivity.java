/*
 * Login screen offering WeChat one-tap login, or only phone login when App.phoneLoginOnly is set,
 * plus links to the user agreement and privacy policy. A WeChat tap shows a loading dialog and
 * starts ShareSDK authorization. onComplete copies the WeChat profile into loginRequest and adds a
 * device identifier: the IMEI below Android 10, or an OAID fetched asynchronously through
 * OnSupport from Android 10. The request then goes to LoginPresenter.weChatLogin. showLoginResult
 * closes the loading dialog and passes a non-null result to the presenter's onLoginSuccess.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.binding.WeChatLoginBinding;
import app.presenter.LoginPresenter;
import app.mvp.view.LoginView;
import app.mvp.view.LoginViewUtils;
import app.util.AppUtil;
import app.util.DeviceUtils;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.util.LiveRoomNavigator;
import app.util.ShareUtils;
import com.orhanobut.dialogplus.DialogPlus;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;
import com.rennevio.ygproject.mode.WechatLoginRequestMode;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WeChatLoginActivity extends BaseActivity<LoginPresenter, WeChatLoginBinding> implements LoginView,
        View.OnClickListener, PlatformActionListener, IIdentifierListener {

    /**
     * Built in onComplete and, from Android 10, finished in OnSupport. OnSupport does nothing
     * while this is still null.
     */
    public WechatLoginRequestMode loginRequest;
    /**
     * Read from the is_start_main extra, and false when the extra is absent. It decides whether
     * the toolbar back button opens MainActivity.
     */
    public boolean startMain;
    /**
     * Kept so onDestroy can detach this activity as the platform's listener.
     */
    public Platform platform;
    /**
     * Created on each WeChat tap and closed in showLoginResult, onError or onCancel.
     */
    public DialogPlus loadingPopup;

    @Override
    public WeChatLoginBinding getLayoutBinding() {
        return WeChatLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }

    @Override
    public void finish() {
        // Applies this screen's own exit transition after every finish call.
        super.finish();
        overridePendingTransition(R.anim.anim_alpha, R.anim.slide_out_bottom);
    }

    @Override
    public void initIntent(Intent intent) {
        startMain = intent.getBooleanExtra("is_start_main", false);
    }

    @Override
    public void initStateBar(ImmersionBar bar) {
        bar.statusBarDarkFont(true);
        bar.init();
    }

    @Override
    public void initView() {

        mBinding.weChatLoginToolBar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        if (App.phoneLoginOnly) {
            mBinding.loginWeChatToLogin.setText("手机号码登录");
        } else {
            mBinding.loginWeChatToLogin.setText("微信用户一键登录");
        }

        // The toolbar back button opens MainActivity only when startMain is set, while the system
        // back button in onBackPressed always opens it. Both then call
        // LiveRoomNavigator.finishAll.
        mBinding.weChatLoginToolBar.setOnBackButtonClickListener(() -> {
            if (startMain) {
                startActivity(new Intent(this, MainActivity.class));
            }
            LiveRoomNavigator.finishAll();
        });

        // Registered through a WeakReference, so that reference alone does not keep the activity
        // alive.
        LiveRoomNavigator.register(new WeakReference<>(this));
        mBinding.loginReadAppAgent.setOnClickListener(this);
        mBinding.loginToPhoneLogin.setOnClickListener(this);
        mBinding.loginWeChatToLogin.setOnClickListener(this);
        mBinding.loginReadPrivateAgent.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed. It opens MainActivity and calls finishAll instead.
        startActivity(new Intent(this, MainActivity.class));
        LiveRoomNavigator.finishAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_read_app_agent:
                AppUtil.openWebPage(this, "用户协议", "https://app.example/app/register_deal.html");
                break;
            case R.id.login_read_private_agent:
                AppUtil.openWebPage(this, "隐私政策", "https://app.example/app/privacy_policy.html");
                break;
            case R.id.login_we_chat_to_login:

                if (App.phoneLoginOnly) {
                    startActivity(new Intent(this,
                            LoginInputPhoneActivity.class));
                } else {
                    // Shown before authorizing. It is closed in showLoginResult, onError or
                    // onCancel.
                    loadingPopup = DialogFactory.showLoadingDialog(this);
                    loadingPopup.show();
                    // The returned platform is stored so its listener can be cleared in onDestroy.
                    platform = ShareUtils.authorize(Wechat.NAME, this);
                }

                break;
            case R.id.login_to_phone_login:
                startActivity(new Intent(this,
                        LoginInputPhoneActivity.class));

                break;
            default:
        }
    }

    @Override
    public void showLoginResult(LoginResponseMode result, String openId) {

        // The dialog is closed before the null check, so a null result does not leave it on
        // screen.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }

        if (result == null) {
            return;
        }

        mPresenter.onLoginSuccess(result, this, openId);
    }

    @Override
    public void showRememberState(Boolean rememberState) {
        LoginViewUtils.applyRememberState(this, rememberState);
    }

    @Override
    public void showUpdateDialog(ApkUpdateInfo apkUpdateInfo) {
        LoginViewUtils.applyUpdateInfo(this, apkUpdateInfo);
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
    public void onLoginCancel() {
        LoginViewUtils.resetLogin(this);
    }

    @Override
    public void onLoginStart() {
        LoginViewUtils.hideLoginDialog(this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Reads the profile from the platform database that ShareSDK filled during authorization.
        String name = platform.getDb().getUserName();
        String icon = platform.getDb().getUserIcon();

        String openId = platform.getDb().get("openid");
        String unionId = platform.getDb().get("unionid");

        loginRequest = new WechatLoginRequestMode();
        loginRequest.setHeadUrl(icon);
        loginRequest.setName(name);
        loginRequest.setOpenId(openId);
        loginRequest.setUnionid(unionId);

        // From Android 10 the OAID is requested instead of the IMEI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MdidSdkHelper.InitSdk(App.getContext(), true, this);
        } else {
            String imei = DeviceUtils.getImei(this);
            loginRequest.setImei(imei);
            // Below Android 10 the request is sent right away with the IMEI; from Android 10 it is
            // sent later, from OnSupport.
            mPresenter.weChatLogin(loginRequest);
        }
    }

    /**
     * Callback of MdidSdkHelper.InitSdk. A null supplier sends an empty OAID, so login still
     * proceeds without one.
     */
    @Override
    public void OnSupport(boolean supported, IdSupplier idSupplier) {
        if (loginRequest == null) {
            return;
        }
        String oaid = "";
        if (idSupplier != null) {
            oaid = idSupplier.getOAID();
        }
        loginRequest.setOaid(oaid);
        mPresenter.weChatLogin(loginRequest);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Dismissing the dialog and showing the toast are UI work, so both are posted with
        // runOnUiThread; onCancel does the same.
        runOnUiThread(() -> {
            loadingPopup.dismiss();
            ToastUtils.show("微信登录异常,请重新登录微信之后再试");
        });
    }

    @Override
    public void onCancel(Platform platform, int i) {
        runOnUiThread(() -> {
            loadingPopup.dismiss();
            ToastUtils.show("登录取消");
        });
    }

    @Override
    public void onDestroy() {
        if (platform != null) {
            // Clearing the listener keeps later ShareSDK callbacks from reaching this destroyed
            // activity.
            platform.setPlatformActionListener(null);
        }
        super.onDestroy();
    }
}
