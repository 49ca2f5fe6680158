/*
 * Drives MyOrderFragment, hosted by LoadFragmentActivity, against the test server through listing
 * unpaid and paid orders, paying from the pay dialog, filtering the typed amount, a refused
 * payment, and appraising a paid order in OrderCommentActivity. The helpers open a list and wait
 * for its first rows, reach its RecyclerView, read the text of the latest dialog while asserting
 * that it is showing, and read an order from the server store under the store's lock. Results are
 * checked both on screen and in the stored order, where orderStatus 0 means unpaid and 1 means
 * paid.
 */
package com.rennevio.ygproject.fragment;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.core.activity.OrderCommentActivity;
import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.LoadFragmentActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyOrderFragmentTest extends AppTestBase {

    // The order list as LoadFragmentActivity hosts it: type_position 0 unpaid, 1 paid.
    private static MyOrderFragment orders(int typePosition) {
        // Extra "fragment_type" 5 makes the activity host the order list, as the cast below relies
        // on.
        LoadFragmentActivity a = launch(LoadFragmentActivity.class,
                new Intent().putExtra("fragment_type", 5).putExtra("type_position", typePosition));
        // The order list is taken to be the only fragment, so the first one in the manager is
        // cast.
        MyOrderFragment f = (MyOrderFragment) a.getSupportFragmentManager().getFragments().get(0);
        // Waits until at least one order has loaded, so each caller must first create an order of
        // the kind that list shows.
        waitFor(() -> f.adapter.getData().size() > 0);
        return f;
    }

    private static RecyclerView list(MyOrderFragment f) {
        return f.mBinding.recycleView.recyclerView;
    }

    /**
     * Takes the most recently created dialog, so it must be called right after the action that
     * opens the dialog under test.
     */
    private static String shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return texts(d.getWindow().getDecorView());
    }

    private static JsonObject order(String orderId) {
        // Holds the store's monitor while reading, so no other code that synchronizes on the store
        // can change the order in the middle of the read.
        synchronized (server.store()) {
            return server.store().order(orderId);
        }
    }

    // The unpaid list shows what is due, the paid list what was paid, with the comment button.
    @Test
    public void listsUnpaidAndPaidOrders() throws Exception {
        signIn("13700090401");
        // c4 is ordered but left unpaid, while c6 is bought outright; the unpaid list must show
        // only the first and the paid list only the second.
        orderCourse("c4");
        buyCourse("c6");
        MyOrderFragment unpaid = orders(0);
        assertEquals(1, unpaid.adapter.getData().size());
        String shown = texts(list(unpaid));
        // The shown text is passed as the assertion message, so a failure prints what the list
        // actually displayed.
        assertTrue(shown, shown.contains("婚姻经营手册") && shown.contains("待支付: ¥19.9") && shown.contains("去支付"));
        MyOrderFragment paid = orders(1);
        assertEquals(1, paid.adapter.getData().size());
        shown = texts(list(paid));
        assertTrue(shown, shown.contains("恋爱专栏") && shown.contains("¥99.0") && shown.contains("去评价") && !shown.contains("待支付"));
    }

    // Paying an unpaid order in WeChat, whose stand-in pays nothing; then with a test that pays it.
    @Test
    public void paysUnpaidOrder() throws Exception {
        signIn("13700090402");
        String orderId = orderCourse("c4");
        MyOrderFragment f = orders(0);
        list(f).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_my_order_pay_button).performClick();
        assertTrue(shownDialog().contains("待支付19.9元"));
        // WeChat pay here uses the current WXAPIFactory.api, which does not mark the order paid,
        // so the result dialog reports failure.
        f.payDialog.findViewById(R.id.dialog_pay_money_bottom_pay_button).performClick();
        // The latest dialog counts as the result dialog once it has the pay_result_dialog_status
        // view; until then it is still the pay dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pay_result_dialog_status) != null);
        assertTrue(shownDialog().contains("支付失败"));
        // After the failed attempt the stored order is still unpaid.
        assertEquals(0, order(orderId).get("orderStatus").getAsInt());

        // Keeps the current API so the finally block can put it back; otherwise the paying API
        // would leak into later tests.
        IWXAPI unpaid = WXAPIFactory.api;
        WXAPIFactory.api = new IWXAPI() {
            public boolean registerApp(String appId) { return true; }
            public boolean isWXAppInstalled() { return true; }
            // Sending the pay request marks the order paid on the server, as a completed WeChat
            // payment would.
            public boolean sendReq(BaseReq req) { server.markPaid(orderId); return true; }
        };
        try {
            list(f).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_my_order_pay_button).performClick();
            f.payDialog.findViewById(R.id.dialog_pay_money_bottom_pay_button).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pay_result_dialog_status) != null);
            assertTrue(shownDialog().contains("支付成功"));
        } finally {
            WXAPIFactory.api = unpaid;
        }
        // Done reloads the list, which no longer holds the paid order.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_result_dialog_btn).performClick();
        waitFor(() -> f.adapter.getData().isEmpty());
        // The order is now stored as paid (orderStatus 1), matching its removal from the unpaid
        // list.
        assertEquals(1, order(orderId).get("orderStatus").getAsInt());
    }

    // The amount typed in the pay dialog keeps at most two decimals, and a leading dot becomes "0.".
    @Test
    public void amountKeepsTwoDecimals() throws Exception {
        signIn("13700090403");
        String orderId = orderCourse("c5");
        MyOrderFragment f = orders(0);
        list(f).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_my_order_pay_button).performClick();
        EditText amount = (EditText) f.payDialog.findViewById(R.id.dialog_pay_money_input_money);
        // The amount field starts at the order's price, 49.0 for c5.
        assertEquals("49.0", amount.getText().toString());
        amount.setText("12.345");
        // The third decimal is dropped, so "12.345" becomes "12.34" and is not rounded to "12.35".
        assertEquals("12.34", amount.getText().toString());
        // The bottom bar mirrors the filtered amount with a yuan sign.
        assertEquals("¥12.34", ((TextView) f.payDialog.findViewById(R.id.dialog_pay_money_bottom_pay_money)).getText().toString());
        amount.setText(".5");
        assertEquals("0.5", amount.getText().toString());
        // A whole amount shows at the bottom too; with no amount, pay does nothing.
        amount.setText("30");
        assertEquals("¥30", ((TextView) f.payDialog.findViewById(R.id.dialog_pay_money_bottom_pay_money)).getText().toString());
        // Empty input: the pay click sends nothing, so after all answers arrive the dialog is
        // still open and the order is still unpaid.
        amount.setText("");
        f.payDialog.findViewById(R.id.dialog_pay_money_bottom_pay_button).performClick();
        waitForAnswers();
        assertTrue(f.payDialog.isShowing());
        assertEquals(0, order(orderId).get("orderStatus").getAsInt());
    }

    // An order paid meanwhile elsewhere is refused by the server, and the failure is shown.
    @Test
    public void payingAnOrderPaidMeanwhileShowsTheFailure() throws Exception {
        signIn("13700090405");
        String orderId = orderCourse("c4");
        MyOrderFragment f = orders(0);
        // The server marks the order paid after the list has loaded, so the row still offers
        // payment while the server will refuse it.
        server.markPaid(orderId);
        list(f).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_my_order_pay_button).performClick();
        f.payDialog.findViewById(R.id.dialog_pay_money_bottom_pay_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pay_result_dialog_status) != null);
        assertTrue(shownDialog().contains("支付失败"));
    }

    // A paid order is appraised once; the list then marks it appraised.
    @Test
    public void appraisesPaidOrder() throws Exception {
        signIn("13700090404");
        String orderId = buyCourse("c5");
        MyOrderFragment f = orders(1);
        list(f).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_my_order_to_comment).performClick();
        // The comment button starts an activity instead of acting in place, so the started intent
        // is checked, then launched through follow.
        Intent started = nextStarted();
        assertEquals(OrderCommentActivity.class.getName(), started.getComponent().getClassName());
        OrderCommentActivity c = (OrderCommentActivity) follow(started);
        assertTrue(texts(c.getWindow().getDecorView()).contains("私教音频课"));
        // Position 2 is the third star, which is why courseMark is stored as 3 below.
        c.mBinding.orderCommentCourseStars.findViewHolderForAdapterPosition(2).itemView.performClick();
        c.mBinding.orderCommentMentorMark.setRating(4);
        c.mBinding.orderCommentCourseContent.setText("讲得清楚");
        c.mBinding.orderCommentSubmit.performClick();
        // Submitting finishes the activity once the server accepts the appraisal, and only then is
        // the toast checked.
        waitFor(c::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject x = order(orderId);
        assertTrue(x.get("isContent").getAsBoolean());
        JsonObject a = x.getAsJsonObject("appraisal");
        assertEquals(3, a.get("courseMark").getAsInt());
        assertEquals(4, a.get("mentorMark").getAsInt());
        assertEquals("讲得清楚", a.get("courseContent").getAsString());
        // The appraisal is stored against mentor m2, the mentor tied to course c5 in the test
        // data.
        assertEquals("m2", a.get("mentorUuid").getAsString());

        // A fresh list shows the order as appraised, and its comment button then starts nothing,
        // so an order is appraised only once.
        MyOrderFragment again = orders(1);
        assertTrue(texts(list(again)).contains("已评价"));
        list(again).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_my_order_to_comment).performClick();
        assertNull(nextStarted());
    }
}
