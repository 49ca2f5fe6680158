package com.rennevio.ygproject.activity;

import app.ui.binding.ActivityAboutBinding;

import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.base.BasePresenter;

/**
 * About screen: the app icon and name under a toolbar. It makes no requests.
 */
public class AboutActivity extends BaseActivity<BasePresenter<?>, ActivityAboutBinding> {

    @Override
    public ActivityAboutBinding getLayoutBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter<?> initPresent() {
        return null;
    }

    @Override
    public void initView() {
        mBinding.aboutToolBar.setOnBackButtonClickListener(this::finish);
    }
}
