package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.module.core.pay.PayActivity;

public class CommonResourceActivityTest extends AppTestBase {

    private CommonResourceActivity open(int id) {
        CommonResourceActivity a = launch(CommonResourceActivity.class, new Intent().putExtra("details_id", id));
        waitFor(() -> a.mentorName != null);
        return a;
    }

    private static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return texts(d.getWindow().getDecorView());
    }

    // A paid column's detail, its introduction, price, gifts and buy button, which opens the pay screen.
    @Test
    public void paidColumnDetailLeadsToPay() throws Exception {
        signIn("13700090001");
        CommonResourceActivity a = open(6);
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("恋爱专栏") && shown.contains("¥99.0") && shown.contains("原价: ¥199.0"));
        assertTrue(shown, shown.contains("【书籍】恋爱手账") && shown.contains("立即购买 ¥99.0"));
        // Not bought: the details tab shows the introduction.
        waitFor(() -> shadowOf(a.mBinding.freeResourceTeacherWebview).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(a.mBinding.freeResourceTeacherWebview).getLastLoadDataWithBaseURL().data.contains("专栏：恋爱全流程。"));
        assertEquals(View.VISIBLE, a.mBinding.freeResourceTeacherWebview.getVisibility());

        a.mBinding.freeResourceToBuy.performClick();
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(6, pay.getIntExtra("details_id", 0));
    }

    // Free catalogue items open for anyone, the others only after purchase.
    @Test
    public void paidAlbumOpensOnlyFreeItems() throws Exception {
        signIn("13700090002");
        CommonResourceActivity a = open(5);
        assertTrue(texts(a.getWindow().getDecorView()).contains("付费专辑"));
        // no user results, no feedback tab
        assertEquals(View.GONE, a.mBinding.freeResourceRbUserFeedBack.getVisibility());
        androidx.recyclerview.widget.RecyclerView list = a.mBinding.freeResourceContentList.getRecycle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("该课程需要购买后才能学习", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent audio = nextStarted();
        assertEquals(AudioResourcePlayerActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(501, audio.getIntExtra("details_id", 0));
        // Once bought, the album opens on its list and every item opens.
        buyCourse("c5");
        CommonResourceActivity b = open(5);
        assertEquals(View.VISIBLE, b.mBinding.freeResourceContentList.getVisibility());
        assertEquals(View.GONE, b.mBinding.freeResourceToBuy.getVisibility());
        b.mBinding.freeResourceContentList.getRecycle().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(502, nextStarted().getIntExtra("details_id", 0));
    }

    // The mentor's WeChat from the title bar; adding copies the account.
    @Test
    public void mentorWeChatDialogCopiesAccount() throws Exception {
        signIn("13700090003");
        CommonResourceActivity a = open(6);
        a.mBinding.freeResourceToolBar.binding.getWeChat.performClick();
        assertTrue(dialogTexts().contains("微信号: linxi_wx"));
        ShadowDialog.getLatestDialog().findViewById(R.id.we_chat_ask_dialog_btn).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("linxi_wx", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号已复制，未安装微信", ShadowToast.getTextOfLatestToast());
    }

    // The coupon line picks the best coupon, and the gift dialog lists the gifts.
    @Test
    public void couponsAndGifts() throws Exception {
        signIn("13700090004");
        // Column 6 has 20 off (type 1) and a type 2 coupon of 10: type 2 wins, which only marks the line.
        CommonResourceActivity a = open(6);
        assertEquals("", a.mBinding.freeResourceGetCouponStr.getText().toString());
        a.mBinding.chargesResourceGiftLayout.performClick();
        String dialog = dialogTexts();
        assertTrue(dialog, dialog.contains("恋爱手账"));
        // The book (4) has only a 5 off coupon, shown with its amount.
        BookResourceActivity b = launch(BookResourceActivity.class, new Intent().putExtra("details_id", 4));
        waitFor(() -> b.courseName != null);
        assertTrue(b.mBinding.getCouponStr.getText().toString().startsWith("¥5.0 "));
    }

    // The buy notice page's openDocument call opens the agreement in WebViewActivity.
    @Test
    public void buyNoticeOpensDocument() throws Exception {
        signIn("13700090005");
        CommonResourceActivity a = open(6);
        ShadowWebView web = shadowOf(a.mBinding.freeResourceBuyNoticeWeb);
        ((CommonResourceActivity) web.getJavascriptInterface("openDocument")).openDocument();
        Intent doc = nextStarted();
        WebViewActivity w = (WebViewActivity) follow(doc);
        assertEquals("https://app.course-portal.example/#/tripartiteRead", shadowOf(w.mBinding.webViewActivityWv).getLastLoadedUrl());
        assertTrue(texts(w.getWindow().getDecorView()).contains("三方服务协议"));
        shadowOf(w.mBinding.webViewActivityWv).getWebViewClient().onPageFinished(w.mBinding.webViewActivityWv, doc.getStringExtra("content_url"));
        assertEquals(View.GONE, w.mBinding.webViewLoadingView.getRoot().getVisibility());
    }
}
