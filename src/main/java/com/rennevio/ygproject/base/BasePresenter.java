/*
 * Holds its view between attachView and detachView, and cancels OkGo requests tagged with the
 * presenter's simple class name.
 */
package com.rennevio.ygproject.base;

import com.lzy.okgo.OkGo;

public class BasePresenter<V extends IView> {

    public V mWeakReference;

    public void attachView(V iView) {
        mWeakReference = iView;
    }

    public String getTAG() {
        return getClass().getSimpleName();
    }

    public void cancelRequest() {
        // Only requests tagged with getTAG() are cancelled, and presenters of the same class share
        // that tag.
        OkGo.getInstance().cancelTag(getTAG());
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
