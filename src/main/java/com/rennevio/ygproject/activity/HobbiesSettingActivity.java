/*
 * Lets the user pick one of four hobby images and stores a matching category id on the settings
 * object that came with the launching intent. The confirm click sends that object through the
 * login presenter. initIntent must run before any click, because every image branch writes into
 * userInfoUpdate. When showLoginResult brings back a non-null user, the screen opens MainActivity
 * and closes itself. The other LoginView callbacks hand their arguments to LoginViewUtils.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.view.View;

import app.ui.binding.HobbiesSettingBinding;
import app.presenter.LoginPresenter;
import app.util.LiveRoomNavigator;
import app.mvp.view.LoginView;
import app.mvp.view.LoginViewUtils;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;
import com.rennevio.ygproject.mode.UseSettingRequestMode;

public class HobbiesSettingActivity extends BaseActivity<LoginPresenter, HobbiesSettingBinding> implements LoginView, View.OnClickListener {

    /**
     * Read from the intent extra "user_info_update", and null if that extra is absent. Each image
     * click overwrites its project category id, and the confirm click submits the whole object.
     */
    public UseSettingRequestMode userInfoUpdate;

    @Override
    public HobbiesSettingBinding getLayoutBinding() {
        return HobbiesSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }


    @Override
    public void initIntent(Intent intent) {
        userInfoUpdate = intent.getParcelableExtra("user_info_update");
    }

    @Override
    public void initView() {
        mBinding.toolbar.setOnBackButtonClickListener(this::finish);
        mBinding.settingImage01.setOnClickListener(this);
        mBinding.settingImage02.setOnClickListener(this);
        mBinding.settingImage03.setOnClickListener(this);
        mBinding.settingImage04.setOnClickListener(this);
        mBinding.chooseToMain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each image branch first clears all four radio buttons and then checks its own, so
        // tapping another image replaces the earlier choice. Images 01 and 03 store category id 2,
        // and images 02 and 04 store 1.
        switch (v.getId()) {
            case R.id.hobbies_setting_img_01:
                clearSelection();
                mBinding.radioButton01.setChecked(true);
                userInfoUpdate.setProjectCateId(2);
                break;
            case R.id.hobbies_setting_img_02:
                clearSelection();
                mBinding.radioButton02.setChecked(true);
                userInfoUpdate.setProjectCateId(1);
                break;
            case R.id.hobbies_setting_img_03:
                clearSelection();
                mBinding.radioButton03.setChecked(true);
                userInfoUpdate.setProjectCateId(2);
                break;
            case R.id.hobbies_setting_img_04:
                clearSelection();
                mBinding.radioButton04.setChecked(true);
                userInfoUpdate.setProjectCateId(1);
                break;
            case R.id.hobbies_choose_to_main:
                // Submits whatever category the most recent image click stored on userInfoUpdate.
                mPresenter.updateUserInfo(userInfoUpdate);
                break;
        }
    }


    /**
     * 清除前一次选择状态
     */
    public final void clearSelection() {
        mBinding.radioButton01.setChecked(false);
        mBinding.radioButton02.setChecked(false);
        mBinding.radioButton03.setChecked(false);
        mBinding.radioButton04.setChecked(false);
        // Every image branch calls this method, so the confirm view is enabled as soon as any
        // hobby image is tapped.
        mBinding.chooseToMain.setEnabled(true);
    }

    @Override
    public void showLoginResult(LoginResponseMode user, String msg) {
        // A null user is not a successful result, so the screen stays open and nothing is started.
        if (user == null) return;
        Intent intent1 = new Intent();
        // MainActivity receives login_state 1 through this extra.
        intent1.putExtra("login_state", 1);
        intent1.setClass(HobbiesSettingActivity.this, MainActivity.class);
        startActivity(intent1);
        // MainActivity is started before finishAll and finish run, so the user lands on the main
        // screen once this activity closes.
        LiveRoomNavigator.finishAll();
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
