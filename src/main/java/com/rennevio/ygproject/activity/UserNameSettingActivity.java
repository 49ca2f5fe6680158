package com.rennevio.ygproject.activity;

import android.text.TextUtils;

import app.ui.binding.UserNameSettingBinding;
import app.presenter.LoginPresenter;
import app.mvp.view.LoginView;
import app.util.DisplayUtils;
import app.util.MmkvStore;

import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.LoginResponseMode;
import com.rennevio.ygproject.mode.UseSettingRequestMode;

/**
 * Edits the user name. The screen closes on any update result.
 */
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
        mBinding.userNameToolbar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        mBinding.userNameToolbar.setOnBackButtonClickListener(this::finish);
        String userName = MmkvStore.getInstance().getString("user_name");
        mBinding.userNameInput.setText(userName);
        mBinding.userNameToolbar.setOnRightTextClickListener(v -> {
            String newUserName = mBinding.userNameInput.getText().toString().trim();
            // An unchanged name closes without a request.
            if (newUserName.equals(userName)) {
                finish();
                return;
            }
            // An empty or all-whitespace name is ignored and the screen stays open.
            if (TextUtils.isEmpty(newUserName)) {
                return;
            }
            UseSettingRequestMode mode = new UseSettingRequestMode();
            mode.setName(newUserName);
            mPresenter.updateUserInfo(mode);});
    }

    @Override
    public void onLoginResult(LoginResponseMode result, String OpenId) {
        finish();
    }
}
