/*
 * Holds static helpers that each take a PaymentView. Every body is empty, so none reads its view,
 * list, URL or result model. Passing null for any argument raises nothing.
 */
package app.mvp.view;

import com.rennevio.ygproject.mode.AliPayResult;
import com.rennevio.ygproject.mode.CustomerConnectMethod;
import com.rennevio.ygproject.mode.PayResultMode;
import com.rennevio.ygproject.mode.UserCollectAttentionPublishMode;

import java.util.ArrayList;

// No-op handlers for PaymentView callbacks.
public final class PaymentViewUtils {

    public static void applyMessageList(PaymentView view, ArrayList list) {
    }

    public static void applyOrderList(PaymentView view, ArrayList list) {
    }

    public static void applyPaymentUrl(PaymentView view, String url) {
    }

    public static void applyAliPayResult(PaymentView view, AliPayResult result) {
    }

    public static void applyPayResult(PaymentView view, PayResultMode result) {
    }

    public static void applyCollectMode(PaymentView view, UserCollectAttentionPublishMode mode) {
    }

    public static void applyServiceMethod(PaymentView view, CustomerConnectMethod method) {
    }

    /**
     * resetPayment takes only the view and has an empty body.
     */
    public static void resetPayment(PaymentView view) {
    }
}
