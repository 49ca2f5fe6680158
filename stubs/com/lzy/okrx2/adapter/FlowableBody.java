// Stand-in for okrx2 (com.lzy.okrx2.adapter.FlowableBody): runs the request when subscribed and emits
// the converted body, or the failure as an error.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class FlowableBody<T> implements CallAdapter<T, Flowable<T>> {
    @Override
    public Flowable<T> adapt(Call<T> call) {
        return Flowable.create(emitter -> {
            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                emitter.onNext(response.body());
                emitter.onComplete();
            } else {
                emitter.onError(response.getException());
            }
        }, BackpressureStrategy.LATEST);
    }
}
