/*
 * Robolectric tests that drive a purchase from a detail screen into PayActivity. Each checks both
 * the screen and the order the test server stored. buyFromCommon and openBook load a detail
 * screen, and payFrom checks that the buy button started PayActivity and sets it up with that
 * intent. resultShown waits for the result dialog and returns its texts. order finds a user's
 * order for one course. Every test signs in with its own account, so the orders don't collide.
 */
package app.module.core.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.BookResourceActivity;
import com.rennevio.ygproject.activity.CommonResourceActivity;
import com.rennevio.ygproject.activity.EBookActivity;
import com.rennevio.ygproject.activity.WebViewActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayActivityTest extends AppTestBase {

    // The pay screen as the detail screen's buy button opens it.
    private static ActivityController<PayActivity> payFrom(Intent buy) {
        assertEquals(PayActivity.class.getName(), buy.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, buy).setup();
    }

    private static Intent buyFromCommon(int id) {
        CommonResourceActivity a = launch(CommonResourceActivity.class, new Intent().putExtra("details_id", id));
        // The buy button is pressed only after the screen's resource data is set.
        waitFor(() -> a.resourceData != null);
        a.mBinding.freeResourceToBuy.performClick();
        return nextStarted();
    }

    private static BookResourceActivity openBook() {
        BookResourceActivity b = launch(BookResourceActivity.class, new Intent().putExtra("details_id", 4));
        waitFor(() -> b.courseName != null);
        return b;
    }

    private static String resultShown() {
        // Requiring the status view tells the pay result dialog apart from any other dialog that
        // may be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pay_result_dialog_status) != null);
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static JsonObject order(String user, String courseUuid) {
        // Walks the orders while holding the store's monitor, so code that synchronizes on the
        // store cannot change the list mid-walk.
        synchronized (server.store()) {
            for (JsonObject x : server.store().orders)
                if (user.equals(x.get("userUuid").getAsString()) && courseUuid.equals(x.get("courseUuid").getAsString())) return x;
        }
        return null;
    }

    // A column pays on the web pay page; back in the app the server answers unpaid and the failure is shown.
    @Test
    public void wapPayAnswersUnpaid() throws Exception {
        String user = signIn("13700090301").getString("uuid");
        ActivityController<PayActivity> c = payFrom(buyFromCommon(6));
        PayActivity p = c.get();
        String shown = texts(p.getWindow().getDecorView());
        // Passing shown as the message prints the whole screen text when an expected label is
        // missing.
        assertTrue(shown, shown.contains("恋爱专栏") && shown.contains("满99减20") && shown.contains("新人券"));
        assertEquals("¥99.0", p.mBinding.payTotalPrice.getText().toString());

        // The terms open in the web page screen, and paying needs them agreed.
        p.findViewById(R.id.pay_agreement_text_service_agreement).performClick();
        Intent terms = nextStarted();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://app.example/#/tripartiteRead", terms.getStringExtra("content_url"));
        // Without the checkbox ticked, the press only raises a toast, and no order is created on
        // the server.
        p.mBinding.payButton.performClick();
        assertEquals("请先阅读并同意三方服务协议", ShadowToast.getTextOfLatestToast());
        assertNull(order(user, "c6"));

        p.mBinding.payAgreeView.agreeCheckBox.setChecked(true);
        p.mBinding.payButton.performClick();
        Intent[] page = new Intent[1];
        // The ACTION_VIEW intent is started after the press, so the test waits for it. A
        // one-element array holds it because the lambda cannot assign a local.
        waitFor(() -> (page[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        JsonObject x = order(user, "c6");
        assertEquals(0, x.get("orderStatus").getAsInt());
        // Fetches the page the intent points at and checks its content, so the server-side page is
        // tested as well as the intent.
        String html = new OkHttpClient().newCall(new Request.Builder().url(page[0].getDataString()).build()).execute().body().string();
        assertTrue(html, html.contains("待支付"));

        // The test expects resuming the pay screen, as when coming back from the browser, to bring
        // up the result dialog.
        c.pause().resume();
        assertTrue(resultShown().contains("支付失败"));
    }

    // A book pays in the WeChat app, whose stand-in is not installed and pays nothing.
    @Test
    public void weChatPayAnswersUnpaid() throws Exception {
        String user = signIn("13700090302").getString("uuid");
        BookResourceActivity b = openBook();
        b.mBinding.toBuy.performClick();
        PayActivity p = payFrom(nextStarted()).get();
        p.mBinding.payAgreeView.agreeCheckBox.setChecked(true);
        p.mBinding.payButton.performClick();
        assertTrue(resultShown().contains("订单未支付成功，请重新支付"));
        // One press is expected to give both the result dialog and the missing-app toast.
        assertTrue(ShadowToast.showedToast("未安装微信"));
        assertEquals(0, order(user, "c4").get("orderStatus").getAsInt());
        // A freshly opened book still shows its buy button, because the order stayed unpaid.
        BookResourceActivity again = openBook();
        assertEquals(View.VISIBLE, again.mBinding.toBuy.getVisibility());
    }

    // Only test code pays: WeChat's stand-in is replaced by one that pays the order; the book is then unlocked.
    @Test
    public void paidByTestUnlocksBook() throws Exception {
        String user = signIn("13700090303").getString("uuid");
        // The factory's shared api field is saved and restored in finally, so later tests get the
        // original object even when an assertion fails.
        IWXAPI unpaid = WXAPIFactory.api;
        WXAPIFactory.api = new IWXAPI() {
            public boolean registerApp(String appId) { return true; }
            public boolean isWXAppInstalled() { return true; }
            public boolean sendReq(BaseReq req) {
                // When the pay screen calls sendReq, this version marks the user's c4 order paid
                // on the server before returning.
                server.markPaid(order(user, "c4").get("orderUuid").getAsString());
                return true;
            }
        };
        try {
            openBook().mBinding.toBuy.performClick();
            PayActivity p = payFrom(nextStarted()).get();
            p.mBinding.payAgreeView.agreeCheckBox.setChecked(true);
            p.mBinding.payButton.performClick();
            String shown = resultShown();
            assertTrue(shown, shown.contains("购买成功") && shown.contains("添加导师微信领取服务"));
            ShadowDialog.getLatestDialog().findViewById(R.id.pay_result_dialog_btn).performClick();
            assertTrue(p.isFinishing());
        } finally {
            WXAPIFactory.api = unpaid;
        }
        BookResourceActivity b = openBook();
        // A paid book hides the buy button, and the third menu entry then opens the reader at that
        // chapter.
        assertEquals(View.GONE, b.mBinding.toBuy.getVisibility());
        b.mBinding.menuList.getRecycle().findViewHolderForAdapterPosition(2).itemView.performClick();
        EBookActivity e = (EBookActivity) follow(nextStarted());
        waitFor(() -> "第三章 成长".contentEquals(e.mBinding.articleDetailsSubTitle.getText()));
    }

    // Price rule: a course with a deposit pays the deposit now; the order is made for that amount.
    @Test
    public void depositIsPaidFirst() throws Exception {
        String user = signIn("13700090304").getString("uuid");
        PayActivity p = payFrom(buyFromCommon(7)).get();
        // The course price shows the full amount while the total shows only the deposit; the order
        // must carry the deposit amount.
        assertEquals("¥1999.0", p.mBinding.payCoursePrice.getText().toString());
        assertEquals("¥200.0", p.mBinding.payTotalPrice.getText().toString());
        p.mBinding.payAgreeView.agreeCheckBox.setChecked(true);
        p.mBinding.payButton.performClick();
        waitFor(() -> order(user, "c7") != null);
        assertEquals(200.0, order(user, "c7").get("orderPrice").getAsDouble(), 0.001);
    }
}
