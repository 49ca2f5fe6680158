package com.rennevio.ygproject.base;

import c.h.a.a_2;

public class BasePresenter<V extends IView> {

    /**
     * Holds the view directly, despite the name, until detachView clears it.
     */
    public V mWeakReference;

    public void attachView(V iView) {
        mWeakReference = iView;
    }

    public String getTAG() {
        return getClass().getSimpleName();
    }

    /**
     * The tag is the simple class name, so presenters of the same class share it.
     */
    public void cancelRequest() {
        a_2.k().b(getTAG());
    }

    public void detachView() {
        if (mWeakReference != null) {
            mWeakReference = null;
        }
    }

    public V getView() {
        return mWeakReference;
    }
}
