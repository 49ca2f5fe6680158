/*
 * Tests the chat-script list screen, opened either for a scene or for a search. open launches the
 * screen, waits for the expected row count and pending server answers, then lays out the list so
 * its rows exist as view holders. The tests compare users: unpaid users see two full scripts, then
 * only first lines with a VIP button and a buy footer, while paid users see every line. Unpaid
 * searches go through a dialog that spends a free search, and the server limits how many are free.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ConversionContentActivityTest extends AppTestBase {

    // The script list as the chat-script home opens it, once its scripts and the paid answer have come.
    private static ConversionContentActivity open(Intent intent, int rows) {
        ConversionContentActivity a = launch(ConversionContentActivity.class, intent);
        waitFor(() -> a.contentAdapter.getData().size() == rows);
        // Waits for outstanding answers after the rows arrive, so the paid answer that decides VIP
        // buttons and the footer has also applied.
        waitForAnswers();
        layout(a);
        return a;
    }

    private static void layout(ConversionContentActivity a) {
        RecyclerView list = a.mBinding.conversionContentRcy;
        // A 3000 px height lays out every row these tests use; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
    }

    private static Intent search(String key, int isBought) {
        Intent intent = new Intent();
        intent.putExtra("search_text", key);
        // The tests pass 2 for unpaid users and 1 after buyCourse.
        intent.putExtra("is_bought", isBought);
        return intent;
    }

    private static View row(ConversionContentActivity a, int index) {
        // Valid only after layout; a row outside the laid-out area gives a null holder.
        return a.mBinding.conversionContentRcy.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void aSceneListsItsScriptsAndCopiesOne() throws Exception {
        signIn("13900112001");
        Intent intent = new Intent();
        intent.putExtra("topic_id", 3);
        intent.putExtra("topic_name", "邀约");
        intent.putExtra("is_bought", 2);
        ConversionContentActivity a = open(intent, 2);
        // A scene list has no search box, unlike a list opened with search_text.
        assertEquals(View.GONE, a.mBinding.conversionContentSearchEditText.getVisibility());
        String shown = texts(a.mBinding.conversionContentRcy);
        assertTrue(shown, shown.contains("最近好馋火锅\n周六有家新开的火锅，一起去试试？"));
        RecyclerView lines = row(a, 0).findViewById(R.id.item_conversion_rcy);
        // The nested list of lines needs its own measure and layout before its second line has a
        // holder.
        lines.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 480, 400);
        lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_conversion_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("周六有家新开的火锅，一起去试试？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidUsersSeeTwoScriptsAndTheBuyFooter() throws Exception {
        signIn("13900112002");
        // A search for the comma matches four scripts, enough to reach the locked rows from index
        // 2 on.
        ConversionContentActivity a = open(search("，", 2), 4);
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.item_conversion_need_vip_btn).getVisibility());
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.item_conversion_need_vip_btn).getVisibility());
        // from the third on only the first line shows, with the VIP button
        assertEquals(View.VISIBLE, row(a, 2).findViewById(R.id.item_conversion_need_vip_btn).getVisibility());
        // A locked row's inner list holds only the first line; the same row for a paid user holds
        // both lines.
        assertEquals(1, ((RecyclerView) row(a, 3).findViewById(R.id.item_conversion_rcy)).getAdapter().getItemCount());
        assertEquals(1, a.contentAdapter.getFooterLayoutCount());
        row(a, 2).findViewById(R.id.item_conversion_need_vip_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("免费获得7天Vip使用权限"));
    }

    @Test
    public void paidUsersSeeEveryScriptWithoutTheFooter() throws Exception {
        signIn("13900112003");
        buyCourse("LOVE");
        ConversionContentActivity a = open(search("，", 1), 4);
        assertEquals(View.GONE, row(a, 3).findViewById(R.id.item_conversion_need_vip_btn).getVisibility());
        assertEquals(2, ((RecyclerView) row(a, 3).findViewById(R.id.item_conversion_rcy)).getAdapter().getItemCount());
        assertEquals(0, a.contentAdapter.getFooterLayoutCount());
    }

    @Test
    public void anUnpaidSearchSpendsAFreeSearchAndTheServerStopsAtItsLimit() throws Exception {
        signIn("13900112004");
        ConversionContentActivity a = open(search("火锅", 2), 1);
        assertEquals("火锅", a.mBinding.conversionContentSearchEditText.getText().toString());
        a.mBinding.conversionContentSearchEditText.setText("展");
        a.mBinding.conversionContentSearchBtn.performClick();
        // For an unpaid user each search opens a dialog, and its use-times button confirms
        // spending a free search before the request is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conversion_skill_use_times).performClick();
        // Checking dialogName as well as the size confirms the new result replaced the earlier
        // one, which also had one row.
        waitFor(() -> a.contentAdapter.getData().size() == 1 && a.contentAdapter.getData().get(0).getDialogName().equals("约看展"));
        // the third search of the day is the server's last free one; the fourth finds nothing
        a.mBinding.conversionContentSearchEditText.setText("约");
        a.mBinding.conversionContentSearchBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conversion_skill_use_times).performClick();
        waitFor(() -> a.contentAdapter.getData().size() == 2);
        // Counting the search made on open, this repeat of the third search is the fourth of the
        // day, and the server answers with an empty list.
        a.mBinding.conversionContentSearchBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conversion_skill_use_times).performClick();
        waitFor(() -> a.contentAdapter.getData().isEmpty());
    }
}
