/*
 * Second SMS login step: shows the phone number passed from the previous screen, runs a 60-second
 * resend countdown, and on submit sends the phone, the 4-character code and a device id to
 * LoginPresenter.login. Below Android 10 the id is the IMEI, read synchronously. On Android 10 and
 * later it arrives through the OAID callback OnSupport, which then performs the login itself.
 * Results return through the LoginView callbacks: showLoginResult hands a non-null result to the
 * presenter's onLoginSuccess, and showLoginError, reached after a resend, restarts the countdown.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.mvp.view.LoginView;
import app.mvp.view.LoginViewUtils;
import app.presenter.LoginPresenter;
import app.ui.binding.ActivityLoginInputVerifyCodeBinding;
import app.util.DeviceUtils;
import app.util.LiveRoomNavigator;
import app.util.LogUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;

public class LoginInputVerifyCodeActivity extends BaseActivity<LoginPresenter, ActivityLoginInputVerifyCodeBinding> implements LoginView, IIdentifierListener, View.OnClickListener {

    /**
     * Set from the "phone_number" extra and used for display, for resending and for login.
     */
    public String phoneNumber;
    /**
     * Kept in a field instead of a local variable because OnSupport runs later and needs the code
     * submitted here.
     */
    public String verifyCode;

    /**
     * Follows the same coloring rule as the phone screen, but for the trimmed code; for example,
     * "1234 " trims to 4 characters and turns the button to the primary color.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = mBinding.inputVerifyCodeExitText.getText().toString().trim();
            if (phone.length() == 4) {
                mBinding.inputVerifyToLogin.setBackgroundColor(LoginInputVerifyCodeActivity.this.getResources().getColor(R.color.colorPrimary));
            } else {
                mBinding.inputVerifyToLogin.setBackgroundColor(LoginInputVerifyCodeActivity.this.getResources().getColor(R.color.sub_title_text_color));
            }
        }
    };

    /**
     * Kept in a field so that showLoginError can start it again and onDestroy can cancel it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public ActivityLoginInputVerifyCodeBinding getLayoutBinding() {
        return ActivityLoginInputVerifyCodeBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }

    @Override
    public void initIntent(Intent intent) {
        phoneNumber = intent.getStringExtra("phone_number");
    }

    @Override
    public void initView() {
        LiveRoomNavigator.register(new WeakReference<>(this));

        mBinding.inputVerifyCodeToolBar.setOnBackButtonClickListener(this::finish);

        mBinding.inputVerifyPhoneNumber.setText(phoneNumber);

        // Starts as soon as the screen opens, because the code was just sent from the previous
        // screen.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,999 ms left shows 59 followed by the seconds
                // character; every tick keeps the resend button disabled.
                long second = millisUntilFinished / 1000;
                LogUtils.logInfo(logTag(),millisUntilFinished+"tickTimer");
                mBinding.inputVerifySendCodeAgain.setText(String.format(Locale.CHINESE, "%d%s", second, "秒"));
                mBinding.inputVerifySendCodeAgain.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Only the end of the countdown shows the retry text and re-enables resending.
                mBinding.inputVerifySendCodeAgain.setText("重新获取");
                mBinding.inputVerifySendCodeAgain.setEnabled(true);
            }
        }.start();

        mBinding.inputVerifyCodeExitText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitCode();
                return true;
            }
            return false;
        });
        mBinding.inputVerifyCodeExitText.requestFocus();
        mBinding.inputVerifyCodeExitText.addTextChangedListener(textWatcher);

        mBinding.inputVerifySendCodeAgain.setOnClickListener(this);
        mBinding.inputVerifyToLogin.setOnClickListener(this);
    }

    public final void submitCode() {
        verifyCode = mBinding.inputVerifyCodeExitText.getText().toString().trim();
        // Both checks must pass; otherwise a toast asks for a correct phone and code, and no
        // request is made.
        if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() == 4) {
            // Stays empty on Android 10 and later, where the id comes from the callback instead.
            String imei = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10+ the device id comes from the OAID callback in OnSupport
                MdidSdkHelper.InitSdk(App.getContext(), true, this);
            } else {
                imei = DeviceUtils.getImei(this);
                try {
                    mPresenter.login(phoneNumber, verifyCode, imei);
                } catch (JSONException e) {
                    // A JSONException from login is only printed, and the user sees no message.
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.input_corrent_phone_and_code));
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        String deviceOAID;
        if (idSupplier != null) {
            deviceOAID = idSupplier.getOAID();
        } else {
            deviceOAID = "";
        }
        try {
            mPresenter.login(phoneNumber, verifyCode, deviceOAID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginCancel() {
        LoginViewUtils.resetLogin(this);
    }

    @Override
    public void showLoginResult(LoginResponseMode loginResult, String message) {
        // A null result is ignored and changes nothing on screen.
        if (loginResult ==null){
            return;
        }
        mPresenter.onLoginSuccess(loginResult,this,message);
    }

    @Override
    public void onLoginStart() {
        LoginViewUtils.hideLoginDialog(this);
    }

    @Override
    public void showSmsMessage(String message) {
        LoginViewUtils.applyLoginError(this, message);
    }

    @Override
    public void showUpdateDialog(ApkUpdateInfo apkUpdateInfo) {
        LoginViewUtils.applyUpdateInfo(this, apkUpdateInfo);
    }

    @Override
    public void showLoginError(String message) {
        // After a resend succeeds, the countdown runs again from 60 seconds, and its ticks disable
        // the resend button again.
        countDownTimer.start();
        ToastUtils.show("发送成功");
    }

    @Override
    public void showRememberState(Boolean state) {
        LoginViewUtils.applyRememberState(this, state);
    }

    @Override
    public void onClick(View v) {
        // Routes both buttons through this single listener by their view ids.
        switch (v.getId()) {
            case R.id.input_verify_send_code_again:
                mPresenter.sendMsgCode(phoneNumber);
                break;
            case R.id.input_verify_to_login:
                submitCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled so that onTick and onFinish stop updating the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mBinding.inputVerifyCodeExitText.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }
}
