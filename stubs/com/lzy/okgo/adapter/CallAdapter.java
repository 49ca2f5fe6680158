// Stand-in for OkGo 3.x (com.lzy.okgo.adapter.CallAdapter): turns a request run into another type.
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
