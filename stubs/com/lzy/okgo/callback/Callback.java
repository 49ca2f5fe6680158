// Stand-in for OkGo 3.x (com.lzy.okgo.callback.Callback): members this app calls or overrides.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {
    /** On the thread that calls execute. */
    void onStart(Request<T, ? extends Request> request);

    /** The rest run on the main thread. */
    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
