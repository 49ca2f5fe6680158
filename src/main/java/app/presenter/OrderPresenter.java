/*
 * Backs the payment and order screens: pay result lookup, order lists, feedback, ratings, customer
 * service contacts, WAP payment links, team lists and collect, attention and dynamic counts. Most
 * calls are OkGo requests whose ServerModeCallback passes the parsed data to the PaymentView.
 * payOrder instead runs a blocking request on a new thread, starts the payment SDK, and always
 * finishes by giving the view an AliPayResult.
 */
package app.presenter;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import app.mvp.view.PaymentView;
import app.network.HttpManager;
import app.network.ServerModeCallback;
import app.util.JsonParser;
import app.util.LogUtils;
import app.util.PayUtils;
import app.util.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.AliPayResult;
import com.rennevio.ygproject.mode.AppraisalRequestMode;
import com.rennevio.ygproject.mode.CustomerConnectMethod;
import com.rennevio.ygproject.mode.FeedBackMode;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.rennevio.ygproject.mode.MyOrderMode;
import com.rennevio.ygproject.mode.PayOrderRequestMode;
import com.rennevio.ygproject.mode.PayOrderResponseMode;
import com.rennevio.ygproject.mode.PayResultMode;
import com.rennevio.ygproject.mode.UserCollectAttentionPublishMode;
import com.rennevio.ygproject.mode.WapMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Response;

public class OrderPresenter extends BasePresenter<PaymentView> {

    /**
     * 获取订单状态
     *
     * @param courseUuid
     */
    public void loadPayResult(String courseUuid) {
        // The course uuid is sent as a query parameter, and the returned status is passed straight
        // to showPayResult.
        String url = StringUtils.appUrlV1("/order/search/pay/result");
        GetRequest request = OkGo.get(url);
        request.params("courseUuid", courseUuid);
        request.execute(new ServerModeCallback<BaseServerMode<PayResultMode>>(
                new TypeToken<BaseServerMode<PayResultMode>>() {
        }.getType()
        ) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<PayResultMode>> result) {
                getView().showPayResult(result.body().getData());
            }
        });
    }

    public void submitFeedback(FeedBackMode feedBackMode) {
        String params = JsonParser.getInstance().getGson().toJson(feedBackMode);
        PostRequest postRequest = OkGo.post(StringUtils.appUrlV1("/account/feedback"));
        postRequest.upJson(params);
        postRequest.execute(new ServerModeCallback<BaseServerMode<FeedBackMode>>(
                new TypeToken<BaseServerMode<FeedBackMode>>() {
        }.getType()
        ) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<FeedBackMode>> result) {
                if (getView() == null) return;
                // Feedback success is reported to the view through onPaymentCancel.
                getView().onPaymentCancel();
            }
        });
    }

    public void loadCustomerService() {
        String url = StringUtils.appUrlV1("/config/mediaNumber");
        OkGo.<BaseServerMode<String>>get(url).execute(
                new ServerModeCallback<BaseServerMode<String>>(new TypeToken<BaseServerMode<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<String>> result) {
                        if (getView() == null) return;
                        String json = result.body().getData();
                        // The data field is itself a JSON string, so it is parsed a second time
                        // into CustomerConnectMethod before the phone is logged and the result is
                        // shown.
                        CustomerConnectMethod customerConnectMethod = JsonParser.getInstance().getGson().fromJson(json, CustomerConnectMethod.class);
                        LogUtils.logInfo(getTAG(), customerConnectMethod.getPhone());
                        getView().showServiceMethod(customerConnectMethod);
                    }
                }
        );
    }

    /**
     * Serializes the order, posts it with a blocking call, and converts the answer into an
     * AliPayResult for the view. Work runs on a new thread and the result arrives on the main
     * thread. The returned Disposable lets the caller cancel it.
     */
    public Disposable payOrder(Activity activity, PayOrderRequestMode payOrderRequestMode) {
        return Observable.<PayOrderResponseMode>create(emitter -> {
            String params = JsonParser.getInstance().getGson().toJson(payOrderRequestMode);
            PostRequest postRequest = OkGo.post(StringUtils.appUrlV1("/pay"));
            postRequest.upJson(params);
            Response response = postRequest.execute();
            BaseServerMode responseMode = HttpManager.getInstance().parseResponse(response);
            // parseResponse leaves data untyped (a map), so it is bound to PayOrderResponseMode here.
            PayOrderResponseMode payOrderResponseMode = JsonParser.getInstance().getGson().fromJson(JsonParser.getInstance().getGson().toJsonTree(responseMode.getData()), PayOrderResponseMode.class);
            // Nothing is emitted when binding yields null. The stream then only completes, and
            // defaultIfEmpty below supplies the -1 result.
            if (payOrderResponseMode != null) emitter.onNext(payOrderResponseMode);
            emitter.onComplete();
        }).map(payOrderResponseMode -> {
            if (payOrderResponseMode == null) return new AliPayResult("-1");
            AliPayResult aliPayResult;
            // Channel 1 calls PayUtils.pay and turns its boolean into 9000 when it returns true or
            // -1 when it returns false. Any other channel builds a parameter map from the pay sign
            // and wraps that map instead.
            if (payOrderResponseMode.getPayChannel() == 1) {
                boolean success = PayUtils.getInstance().pay(activity, payOrderResponseMode);
                aliPayResult = new AliPayResult(success ? "9000" : "-1");
            } else {
                Map<String, String> result = PayUtils.getInstance().buildParams(payOrderResponseMode.getPaySign(), activity);
                aliPayResult = new AliPayResult(result);
            }
            return aliPayResult;
        }).defaultIfEmpty(new AliPayResult("-1"))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aliPayResult -> getView().showAliPayResult(aliPayResult),
                        throwable -> getView().showAliPayResult(new AliPayResult("-1")));
    }

    /**
     * @param payOrderRequestMode
     */
    public void loadWapPay(PayOrderRequestMode payOrderRequestMode) {
        String params = JsonParser.getInstance().getGson().toJson(payOrderRequestMode);
        PostRequest postRequest = OkGo.post(StringUtils.appUrlV1("/pay/wap"));
        postRequest.upJson(params);
        postRequest.execute(new ServerModeCallback<BaseServerMode<WapMode>>(
                new TypeToken<BaseServerMode<WapMode>>() {
        }.getType()
        ) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<WapMode>> result) {
                // A response without data shows nothing. Otherwise only the WAP url is passed to
                // the view.
                if (result.body().getData() == null) return;
                getView().showPaymentUrl(result.body().getData().getWapUrl());
            }
        });
    }

    public void loadTeamList() {
        String url = StringUtils.noticeUrl("/notice/team/list");
        OkGo.<BaseServerMode<ArrayList<MineMessageResponse>>>get(url).execute(
                new ServerModeCallback<BaseServerMode<ArrayList<MineMessageResponse>>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<ArrayList<MineMessageResponse>>> result) {
                // The team list is passed as received, with no empty-list substitution.
                if (getView() != null) getView().showMessageList(result.body().getData());
            }
        });
    }

    public void loadCollectAttention() {
        String url = StringUtils.appUrlV1("/account/count/collectAttentionDynamic");
        OkGo.<BaseServerMode<UserCollectAttentionPublishMode>>get(url).execute(
                new ServerModeCallback<BaseServerMode<UserCollectAttentionPublishMode>>(
                        new TypeToken<BaseServerMode<UserCollectAttentionPublishMode>>() {
}.getType()
                ) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<UserCollectAttentionPublishMode>> result) {
                        if (getView() == null) return;
                        getView().showCollectMode(result.body().getData());
                    }
                }
        );
    }

    /**
     * 加载订单信息
     *
     * @param orderStatus
     */
    public void loadOrders(int orderStatus) {
        String url = StringUtils.appUrlV1("/order/list");
        GetRequest request = OkGo.get(url);
        // 0 asks for unpaid orders. Any other value, for example 1 or -1, asks for paid ones.
        request.params("orderStatus", orderStatus == 0 ? "unpaid" : "paid");
        request.execute(new ServerModeCallback<BaseServerMode<ArrayList<MyOrderMode>>>(
                new TypeToken<BaseServerMode<ArrayList<MyOrderMode>>>() {
        }.getType()
        ) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<ArrayList<MyOrderMode>>> result) {
                if (getView() == null) return;
                getView().showOrders(result.body().getData());
            }
        });
    }

    /**
     * Rates a paid order. As with feedback, success reaches the view through onPaymentCancel.
     */
    public void submitAppraisal(AppraisalRequestMode appraisalRequestMode) {
        // The appraisal is serialized with the shared Gson instance and posted as a JSON body.
        String params = JsonParser.getInstance().getGson().toJson(appraisalRequestMode);
        PostRequest postRequest = OkGo.post(StringUtils.appUrlV1("/order/appraisal"));
        postRequest.upJson(params);
        postRequest.execute(new ServerModeCallback<BaseServerMode<Object>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<Object>> result) {
                if (getView() == null) return;
                getView().onPaymentCancel();
            }
        });
    }
}
