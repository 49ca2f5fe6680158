/*
 * Drives the chat-script screen against the shared test server. skills() launches it, waits for
 * both theme rows and the total-count hint, lays out the list so its rows exist, and drains starts
 * made during launch. scene() does the same layout for one theme's inner chip list to reach a
 * chip. The tests check the rendered themes and counts, and that tapping a chip or searching
 * starts the content screen with the bought state the paid check returned. They also check that an
 * unpaid search first shows a dialog, and that the banner opens a dialog.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConversionSkillActivityTest extends AppTestBase {

    // The chat-script home as the explore header's "去看看" opens it, once themes and counts have come.
    static ConversionSkillActivity skills() {
        ConversionSkillActivity a = launch(ConversionSkillActivity.class);
        // Waiting on both the theme count and the hint text keeps the assertions below from
        // running against a half-filled screen.
        waitFor(() -> a.sortAdapter.getData().size() == 2 && a.mBinding.conversionActivityTotalNumberHint.getText().toString().startsWith("当前总量"));
        RecyclerView list = a.mBinding.conversionActivityRcy;
        // The list is measured and laid out at a fixed 480 by 1600 so RecyclerView binds its rows
        // and findViewHolderForAdapterPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Drains every activity started so far, so each test's nextStarted() sees only the starts
        // it causes itself.
        while (nextStarted() != null) { }
        return a;
    }

    // A scene of a theme, as its chip in the theme's row.
    static View scene(ConversionSkillActivity a, int theme, int scene) {
        // Each theme row holds its own nested RecyclerView of scenes, which also needs a measure
        // and layout before its view holders exist.
        RecyclerView topics = a.mBinding.conversionActivityRcy.findViewHolderForAdapterPosition(theme).itemView.findViewById(R.id.item_conversion_sort_topic_list);
        topics.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 480, 400);
        return topics.findViewHolderForAdapterPosition(scene).itemView;
    }

    @Test
    public void showsThemesAndCountsAndOpensAScene() throws Exception {
        signIn("13900111901");
        ConversionSkillActivity a = skills();
        String shown = texts(a.mBinding.conversionActivityRcy);
        assertTrue(shown, shown.contains("破冰\n开场破冰\n初次聊天\n冷场救急"));
        assertTrue(shown, shown.contains("升温\n关系升温\n邀约"));
        assertTrue(a.mBinding.conversionActivityTotalNumberHint.getText().toString().startsWith("当前总量5条.聊天话术每天更新,今天新增"));
        assertEquals(View.GONE, a.mBinding.conversionDataLoading.getVisibility());
        // a scene opens after the paid check, unpaid users with is_bought 2
        scene(a, 0, 1).performClick();
        // boughtState stays 0 until the paid check answers, and the start follows that answer, so
        // nextStarted() is read only once it turns non-zero.
        waitFor(() -> a.boughtState != 0);
        Intent started = nextStarted();
        assertEquals(ConversionContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("topic_id", 0));
        assertEquals("冷场救急", started.getStringExtra("topic_name"));
        assertEquals(2, started.getIntExtra("is_bought", 0));
    }

    @Test
    public void anUnpaidSearchAsksToSpendAFreeSearch() throws Exception {
        signIn("13900111902");
        ConversionSkillActivity a = skills();
        // The surrounding spaces check that the query is trimmed: the started intent carries the
        // bare word.
        a.mBinding.conversionActivityInputText.setText(" 火锅 ");
        // The keyboard's search action is one way to search; aPaidSearchOpensAtOnce uses the
        // search button for the other.
        a.mBinding.conversionActivityInputText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> a.boughtState == 2);
        // An unpaid user (boughtState 2) gets no start yet; the dialog has to be confirmed first.
        assertNull(nextStarted());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("6"));
        // Confirming the dialog spends a free search and only then starts the content screen,
        // still marked unpaid.
        dialog.findViewById(R.id.dialog_conversion_skill_use_times).performClick();
        Intent started = nextStarted();
        assertEquals(ConversionContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("火锅", started.getStringExtra("search_text"));
        assertEquals(2, started.getIntExtra("is_bought", 0));
    }

    @Test
    public void aPaidSearchOpensAtOnce() throws Exception {
        signIn("13900111903");
        // buyCourse makes this user paid, so the check sets boughtState to 1 and the search starts
        // at once with no dialog.
        buyCourse("LOVE");
        ConversionSkillActivity a = skills();
        a.mBinding.conversionActivityInputText.setText("火锅");
        a.mBinding.conversionActivityToSearch.performClick();
        waitFor(() -> a.boughtState == 1);
        Intent started = nextStarted();
        assertEquals("火锅", started.getStringExtra("search_text"));
        assertEquals(1, started.getIntExtra("is_bought", 0));
        // leaving the screen asks again next time
        a.onPause();
        assertEquals(0, a.boughtState);
    }

    @Test
    public void theBannerOffersTheHelpersWeChat() throws Exception {
        signIn("13900111904");
        ConversionSkillActivity a = skills();
        a.mBinding.conversionBanner.performClick();
        // waitFor polls until a dialog exists and is showing, rather than reading the latest
        // dialog straight after the click.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("微信号: linxi_wx") && shown.contains("即可免费获得7天Vip使用权限"));
    }
}
