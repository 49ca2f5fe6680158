/*
 * Declares payment-screen callbacks for message lists, pay results, collect mode and service
 * contact method. It also covers a payment URL, an Alipay result, an order list and a cancel
 * signal.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.AliPayResult;
import com.rennevio.ygproject.mode.CustomerConnectMethod;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.rennevio.ygproject.mode.MyOrderMode;
import com.rennevio.ygproject.mode.PayResultMode;
import com.rennevio.ygproject.mode.UserCollectAttentionPublishMode;

import java.util.ArrayList;

public interface PaymentView extends IView {

    void showMessageList(ArrayList<MineMessageResponse> mineMessages);

    void showPayResult(PayResultMode payResultMode);

    void showCollectMode(UserCollectAttentionPublishMode collectAttentionPublishMode);

    void showServiceMethod(CustomerConnectMethod customerConnectMethod);

    /**
     * onPaymentCancel carries no data, unlike the result callbacks that pass a model.
     */
    void onPaymentCancel();

    /**
     * The URL arrives as a plain String with no wrapper model.
     */
    void showPaymentUrl(String url);

    void showAliPayResult(AliPayResult aliPayInfoMode);

    void showOrders(ArrayList<MyOrderMode> myOrders);
}
