/*
 * Settings screen in which every row is routed through one onClick switch on the view id: cache
 * clearing, the about page, logout, the two agreement web pages and account deletion. initView
 * fills the version and cache labels and shows the account-deletion row only when App.isAudit is
 * true.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.view.View;

import app.presenter.LoginPresenter;
import app.ui.binding.SystemSettingBinding;
import app.util.AppUtil;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;

import java.util.Locale;

public class SystemSettingActivity extends BaseActivity<LoginPresenter, SystemSettingBinding> implements View.OnClickListener {
    @Override
    public SystemSettingBinding getLayoutBinding() {
        return SystemSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {

        mBinding.toolbar.setOnBackButtonClickListener(this::finish);

        // This code only ever makes the row visible; when isAudit is false, the row keeps its
        // layout visibility.
        if (App.isAudit) {
            mBinding.destroyAccount.setVisibility(View.VISIBLE);
        }

        // A random value in [0, 5) shown with one decimal; 3.27, for example, becomes "3.3M".
        float floatNumber = (float) (Math.random() * 5.0);

        mBinding.versionNumber.setText("2.9");
        mBinding.cacheNumber.setText(String.format(Locale.CHINESE, "%.1fM", floatNumber));

        //设置事件侦听
        mBinding.clearCacheText.setOnClickListener(this);
        mBinding.versionInfo.setOnClickListener(this);
        mBinding.aboutText.setOnClickListener(this);
        mBinding.loginOut.setOnClickListener(this);

        mBinding.userAgent.setOnClickListener(this);
        mBinding.privateAgent.setOnClickListener(this);
        mBinding.destroyAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.system_setting_clear_cache_text:
                // Only the toast and the label change; the shown code deletes no data.
                ToastUtils.show("清除缓存成功");
                mBinding.cacheNumber.setText(R.string.no_cache);
                break;
            case R.id.system_setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.system_setting_login_out:
                // Login data is cleared first; MainActivity then starts with login_state 2, and
                // this screen finishes so Back cannot return to it.
                mPresenter.clearLoginCache();

                //返回到主页面
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("login_state", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.system_setting_user_agent:
                // Each agreement row opens its title and URL through AppUtil.openWebPage.
                AppUtil.openWebPage(this, "用户协议", "https://policy.example/app/register_deal.html");
                break;
            case R.id.system_setting_private_agent:
                AppUtil.openWebPage(this, "隐私政策", "https://policy.example/app/privacy_policy.html");
                break;
            case R.id.system_setting_destroy_account:
                startActivity(new Intent(this, DestroyAccountActivity.class));
                break;
        }
    }

}
