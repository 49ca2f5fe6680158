// Stand-in for OkGo 3.x (com.lzy.okgo.adapter.Call): one blocking run of a request.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

public interface Call<T> {
    Response<T> execute() throws Exception;
}
