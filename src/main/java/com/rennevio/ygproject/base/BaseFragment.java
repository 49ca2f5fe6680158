/*
 * Ties a presenter to the fragment's view rather than to the fragment itself: the binding and
 * presenter are created in onCreateView and released in onDestroyView. initView runs from
 * onViewCreated, after both exist. newInstance creates fragments reflectively, with optional
 * arguments.
 */
package com.rennevio.ygproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<P extends BasePresenter, T extends ViewBinding> extends Fragment implements IView {
    public P mPresenter;

    public T mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public String logTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs each time the view is created, so a fragment whose view is rebuilt gets a fresh
        // binding and presenter.
        mBinding = getBinding(inflater, container);

        mPresenter = initPresent();

        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        return mBinding.getRoot();
    }

    public abstract T getBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled and the presenter detached together with the view, so
        // later callbacks find no view attached.
        if (mPresenter != null) {
            mPresenter.cancelRequest();

            mPresenter.detachView();
        }
        super.onDestroyView();

    }

    public abstract void initView();

    public abstract P initPresent();

    /**
     * Needs a public no-argument constructor; on a reflection failure it prints the trace and
     * returns null, so callers must handle null. Null args leave the arguments unset.
     */
    public static <T extends BaseFragment> T newInstance(Class<T> cls, Bundle args) {
        try {
            T instance = cls.newInstance();
            if (args != null) {
                instance.setArguments(args);
            }
            return instance;
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
