/*
 * Lets the user enter a phone number, request an SMS verification code and submit the number with
 * the code through a LoginPresenter. Clicks on the clear, get-code and submit views all arrive in
 * onClick. The get-code path starts a 60-second countdown that relabels the button each second and
 * re-enables it when it ends. The LoginView callbacks either pass their data to LoginViewUtils or
 * show toasts, and onLoginCancel shows a bind-success toast and closes the screen.
 */
package com.rennevio.ygproject.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import app.ui.binding.BindPhoneBinding;
import app.presenter.LoginPresenter;
import app.util.LogUtils;
import app.mvp.view.LoginView;
import app.mvp.view.LoginViewUtils;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;

import java.util.Locale;

import org.json.JSONException;

public class BindPhoneActivity extends BaseActivity<LoginPresenter, BindPhoneBinding> implements LoginView, View.OnClickListener {

    /**
     * Created in initView, started by each accepted get-code click and cancelled in onDestroy. It
     * is null until initView runs, which is why onDestroy checks it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public BindPhoneBinding getLayoutBinding() {
        return BindPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {
        mBinding.bindPhoneToolBar.setOnBackButtonClickListener(this::finish);

        // Runs for 60000 ms and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42300 ms left shows as "42秒".
                long s = millisUntilFinished / 1000;
                LogUtils.logInfo(logTag(), millisUntilFinished + "tickTimer");
                mBinding.bindPhoneGetVerifyCode.setText(String.format(Locale.CHINESE, "%d%s", s, "秒"));
            }

            @Override
            public void onFinish() {
                mBinding.bindPhoneGetVerifyCode.setText("重新获取");
                // Undoes the disabling done when the code was requested, so the user can ask
                // again.
                mBinding.bindPhoneGetVerifyCode.setEnabled(true);
            }
        };
        mBinding.bindPhoneClearInputPhone.setOnClickListener(this);
        mBinding.bindInputSubmitButton.setOnClickListener(this);
        mBinding.bindPhoneGetVerifyCode.setOnClickListener(this);
    }

    @Override
    public void showSmsMessage(String message) {
        LoginViewUtils.applyLoginMessage(this, message);
    }

    @Override
    public void showLoginError(String err) {
        ToastUtils.show("发送成功");
    }

    @Override
    public void onLoginStart() {
        LoginViewUtils.hideLoginDialog(this);
    }

    @Override
    public void onLoginCancel() {
        ToastUtils.show("绑定成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_input_submit_button:
                submitBind();
                break;
            case R.id.bind_phone_clear_input_phone:
                mBinding.bindPhoneInputPhone.setText("");
                break;
            case R.id.bind_phone_get_verify_code:
                String phone = mBinding.bindPhoneInputPhone.getText().toString().trim();
                // The trimmed number must be exactly 11 characters. Contents are not checked, so
                // "1234567890a" passes here.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtils.show(getString(R.string.input_wrong_phone_hint));
                    return;
                }
                mPresenter.sendMsgCode(phone);
                // The countdown starts as soon as the request is sent, without waiting for the
                // presenter's result.
                countDownTimer.start();
                // The button stays disabled until onFinish, so no second request can start while
                // the countdown runs.
                mBinding.bindPhoneGetVerifyCode.setEnabled(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks from writing to the button's views after the activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Checks the phone (11 characters) before the code (4 characters) and stops at the first
     * failure with a toast. A JSONException from bindPhone is only printed, and the user sees
     * nothing.
     */
    public final void submitBind() {
        String phone = mBinding.bindPhoneInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.show(getString(R.string.input_wrong_phone_hint));
            return;
        }
        String verifyCode = mBinding.bindInputCode.getText().toString().trim();
        // For example, "12345" is rejected here and "1234" is accepted.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            ToastUtils.show(getString(R.string.input_wrong_verify_code_hint));
            return;
        }
        try {
            mPresenter.bindPhone(phone, verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRememberState(Boolean remember) {
        LoginViewUtils.applyRememberState(this, remember);
    }

    @Override
    public void showLoginResult(LoginResponseMode login, String openId) {
        LoginViewUtils.applyLoginResult(this, login, openId);
    }

    @Override
    public void showUpdateDialog(ApkUpdateInfo apkVersionInfo) {
        LoginViewUtils.applyUpdateInfo(this, apkVersionInfo);
    }
}
