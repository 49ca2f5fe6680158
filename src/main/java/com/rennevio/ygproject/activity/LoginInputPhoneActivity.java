/*
 * Collects the phone number for SMS login. Typing recolors the Next button, and the keyboard Send
 * action or the button runs submitPhone, which checks the number and asks LoginPresenter to send a
 * code. The presenter reports back through the LoginView callbacks: most of them hand the work to
 * LoginViewUtils, while showLoginError carries the phone number forward to
 * LoginInputVerifyCodeActivity. The text watcher is kept in a field so that onDestroy can detach
 * the same instance.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import app.mvp.view.LoginView;
import app.mvp.view.LoginViewUtils;
import app.presenter.LoginPresenter;
import app.ui.binding.ActivityLoginInputPhoneBinding;
import app.util.LiveRoomNavigator;
import app.util.StringUtils;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;

import java.lang.ref.WeakReference;

public class LoginInputPhoneActivity extends BaseActivity<LoginPresenter, ActivityLoginInputPhoneBinding> implements LoginView {

    /**
     * Only the button color follows the input: an 11-character field turns it to the primary color
     * and any other length to the subtitle color. Clicks stay enabled either way, so submitPhone
     * does the real checks.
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
            // The length here is taken from the raw text, without the trim that submitPhone
            // applies.
            String phone = mBinding.inputPhoneExitText.getText().toString();
            if (phone.length() == 11) {
                mBinding.inputPhoneNext.setBackgroundColor(LoginInputPhoneActivity.this.getResources().getColor(R.color.colorPrimary));
            } else {
                mBinding.inputPhoneNext.setBackgroundColor(LoginInputPhoneActivity.this.getResources().getColor(R.color.sub_title_text_color));
            }
        }
    };

    @Override
    public ActivityLoginInputPhoneBinding getLayoutBinding() {
        return ActivityLoginInputPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }

    @Override
    public void onLoginCancel() {
        LoginViewUtils.resetLogin(this);
    }

    @Override
    public void showLoginResult(LoginResponseMode loginResult, String message) {
        LoginViewUtils.applyLoginResult(this, loginResult, message);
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
    public void showLoginError(String phone) {
        // The code was sent to this phone: the verify screen opens.
        Intent intent = new Intent(this, LoginInputVerifyCodeActivity.class);
        intent.putExtra("phone_number", phone);
        startActivity(intent);
    }

    @Override
    public void showRememberState(Boolean state) {
        LoginViewUtils.applyRememberState(this, state);
    }

    @Override
    public void initView() {
        // The activity is passed inside a WeakReference, so this registration alone does not keep
        // it reachable after it is destroyed.
        LiveRoomNavigator.register(new WeakReference<>(this));

        mBinding.inputTelephoneToolBar.setOnBackButtonClickListener(this::finish);

        // Only the Send action is handled; returning false for any other action leaves it to the
        // editor's default handling.
        mBinding.inputPhoneExitText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitPhone();
                return true;
            }
            return false;
        });
        mBinding.inputPhoneExitText.addTextChangedListener(textWatcher);

        mBinding.inputPhoneNext.setOnClickListener(v -> submitPhone());
    }

    /**
     * The checks run in order. Empty or wrong-length input returns silently, and only an
     * 11-character string that fails StringUtils.isPhoneNumber shows the toast asking for a
     * correct phone number.
     */
    public final void submitPhone() {
        String phone = mBinding.inputPhoneExitText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        if (phone.length() != 11) {
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        // The verify screen opens in showLoginError, once the server has sent the code.
        mPresenter.sendMsgCode(phone);
    }

    @Override
    public void onDestroy() {
        // Detaches the watcher that initView registered.
        mBinding.inputPhoneExitText.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }
}
