/*
 * Lets the user rename themselves. The cached user_name fills the input, and tapping the toolbar's
 * right-hand text sends the trimmed new name through LoginPresenter.updateUserInfo. The screen
 * closes right away when the name is unchanged, and again when the presenter reports back through
 * showLoginResult. The remaining LoginView callbacks delegate to LoginViewUtils.
 */
package com.rennevio.ygproject.activity;

import android.text.TextUtils;

import app.ui.binding.UserNameSettingBinding;
import app.presenter.LoginPresenter;
import app.mvp.view.LoginView;
import app.mvp.view.LoginViewUtils;
import app.util.DisplayUtils;
import app.util.MmkvStore;

import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;
import com.rennevio.ygproject.mode.UseSettingRequestMode;

public class UserNameSettingActivity extends BaseActivity<LoginPresenter, UserNameSettingBinding> implements LoginView {

    @Override
    public UserNameSettingBinding getLayoutBinding() {
        return UserNameSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.toolbar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        mBinding.toolbar.setOnBackButtonClickListener(this::finish);
        String userName = MmkvStore.getInstance().getString("user_name");
        mBinding.nameInput.setText(userName);
        mBinding.toolbar.setOnRightTextClickListener(v -> {
            String newUserName = mBinding.nameInput.getText().toString().trim();
            // The trimmed input is compared with the cached name, so " abc " against a cached
            // "abc" counts as unchanged and closes without sending a request.
            if (newUserName.equals(userName)) {
                finish();
                return;
            }
            // Input that is empty after trimming is ignored, and the screen stays open.
            if (TextUtils.isEmpty(newUserName)) {
                return;
            }
            UseSettingRequestMode mode = new UseSettingRequestMode();
            mode.setName(newUserName);
            mPresenter.updateUserInfo(mode);});
    }

    @Override
    public void showLoginResult(LoginResponseMode result, String OpenId) {
        finish();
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
}
