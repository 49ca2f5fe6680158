/*
 * Builds the view binding, styles the status bar, attaches a presenter and then calls subclass
 * hooks, all in a fixed order within onCreate. Subclasses supply the binding and presenter;
 * initBeforeLayout runs before the content view is set, while initIntent and initView run after
 * the presenter is attached. On destroy the presenter's tagged requests are cancelled and it is
 * detached before the activity is torn down.
 */
package com.rennevio.ygproject.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;

public abstract class BaseActivity<P extends BasePresenter, T extends ViewBinding> extends AppCompatActivity implements IView {

    public P mPresenter;

    public T mBinding;

    public abstract T getLayoutBinding();

    public ImmersionBar mImmersionBar;

    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    /**
     * Dark status bar text over a transparent bar, with fitsSystemWindows keeping content clear of
     * it; init applies the settings, so an override must still call it.
     */
    public void initStateBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.transparent);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    public String logTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBeforeLayout();

        // The returned binding's root becomes the content view, so it must not be null.
        mBinding = getLayoutBinding();

        setContentView(mBinding.getRoot());

        mImmersionBar = ImmersionBar.with(this);
        initStateBar(mImmersionBar);

        // initPresent may return null, in which case attach, cancel and detach are all skipped.
        mPresenter = initPresent();

        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        initIntent(getIntent());

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling before detaching stops this presenter's pending tagged requests while the
        // activity is still alive.
        if (mPresenter != null) {
            mPresenter.cancelRequest();

            mPresenter.detachView();
        }

        super.onDestroy();
    }

    public void initBeforeLayout() {

    }

    public void initIntent(Intent intent) {

    }

    public void initView() {

    }

    public abstract P initPresent();
}
