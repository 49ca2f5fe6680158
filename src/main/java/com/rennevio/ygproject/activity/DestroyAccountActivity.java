/*
 * Account deletion screen: the delete button follows a confirmation checkbox, and a press shows a
 * success toast, has the presenter clear the stored login, and opens MainActivity with a
 * login_state extra before closing this screen. Every LoginView callback is passed straight to the
 * LoginViewUtils helper of matching purpose.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;

import app.ui.binding.DestroyAccountBinding;
import app.presenter.LoginPresenter;
import app.mvp.view.LoginView;
import app.mvp.view.LoginViewUtils;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;

public class DestroyAccountActivity extends BaseActivity<LoginPresenter, DestroyAccountBinding> implements LoginView {
    @Override
    public DestroyAccountBinding getLayoutBinding() {
        return DestroyAccountBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {
        mBinding.titleBar.setOnBackButtonClickListener(this::finish);
        // Enabled state and alpha change only when the box is toggled, so the button's state
        // before any toggle comes from the layout; unchecked dims it to 0.7 and blocks clicks.
        mBinding.agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.destroyButton.setAlpha(1.0f);
                mBinding.destroyButton.setEnabled(true);
            } else {
                mBinding.destroyButton.setAlpha(0.7f);
                mBinding.destroyButton.setEnabled(false);
            }
        });
        mBinding.destroyButton.setOnClickListener(l -> {
            ToastUtils.show("注销成功");
            // As on logout, the deleted account's stored login goes before Main starts a visitor login.
            mPresenter.clearLoginCache();
            Intent intent = new Intent(this, MainActivity.class);
            // The existing comment ties login_state 2 to a visitor login in MainActivity.
            intent.putExtra("login_state", 2);
            startActivity(intent);
            // Finishing takes this screen off the back stack, so Back from Main cannot return to
            // it.
            finish();
        });
    }

    @Override
    public void onLoginStart() {
        LoginViewUtils.hideLoginDialog(this);
    }

    @Override
    public void showRememberState(Boolean rememberState) {
        LoginViewUtils.applyRememberState(this, rememberState);
    }

    @Override
    public void showLoginResult(LoginResponseMode responseMode, String loginWay) {
        LoginViewUtils.applyLoginResult(this, responseMode, loginWay);
    }

    @Override
    public void showUpdateDialog(ApkUpdateInfo apkUpdate) {
        LoginViewUtils.applyUpdateInfo(this, apkUpdate);
    }

    @Override
    public void showLoginError(String message) {
        LoginViewUtils.applyLoginMessage(this, message);
    }

    @Override
    public void onLoginCancel() {
        LoginViewUtils.resetLogin(this);
    }

    @Override
    public void showSmsMessage(String message) {
        // SMS messages go to applyLoginError, while showLoginError above goes to
        // applyLoginMessage.
        LoginViewUtils.applyLoginError(this, message);
    }
}
