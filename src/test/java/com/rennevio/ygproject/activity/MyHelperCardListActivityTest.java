/*
 * Posts help questions to the test server with the signed-in token. It then opens
 * MyHelperCardListActivity and MyHelperCardActivity to check the list, the question card, and that
 * the mentor contact button appears once the server's stored question has a reply and a mentor.
 * The card gets the question as the Parcelable "question_data" extra, either from the list's click
 * or put into an intent here from the adapter's item.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.mode.HelpQuestion;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;

public class MyHelperCardListActivityTest extends AppTestBase {

    // Asks at the server as the ask form does.
    private static void ask(String token, String title) throws Exception {
        // Sends the ask form's JSON body (label 1, a title and a detail) with the token header.
        // The response is closed because only the stored question matters.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/help/question").header("token", token)
                .post(RequestBody.create(MediaType.get("application/json"), new JSONObject().put("labelId", 1).put("labelName", "暗恋")
                        .put("questionTitle", title).put("detail", "详细描述").toString())).build()).execute().close();
    }

    @Test
    public void listsMyQuestionsAndOpensOne() throws Exception {
        String token = signIn("13900111801").getString("token");
        ask(token, "第一个问题");
        ask(token, "第二个问题");
        MyHelperCardListActivity a = launch(MyHelperCardListActivity.class);
        RecyclerView list = a.mBinding.myCardListRcy.getRecyclerView();
        // The list shows only this user's two questions.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // the loading bar gives way to the list
        assertEquals(View.GONE, a.mBinding.myCardListRcy.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, a.mBinding.myCardListRcy.refreshLayout.getVisibility());
        // A measure and layout are needed before the RecyclerView creates view holders to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Drains earlier intents so the next read is the one started by the click.
        while (nextStarted() != null) { }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = nextStarted();
        assertEquals(MyHelperCardActivity.class.getName(), started.getComponent().getClassName());
        HelpQuestion q = started.getParcelableExtra("question_data");
        // Position 0 holds the question asked second, so the list puts the newest first.
        assertEquals("第二个问题", q.getTopicTitle());
        assertTrue(texts(list).contains("第二个问题") && texts(list).contains("第一个问题"));
        // the card shows the question; no mentor has answered yet
        MyHelperCardActivity card = (MyHelperCardActivity) follow(started);
        String shown = texts(card.mBinding.getRoot());
        // The shown text doubles as the failure message, so a failed assert prints what the card
        // showed.
        assertTrue(shown, shown.contains("暗恋") && shown.contains("第二个问题") && shown.contains("详细描述") && shown.contains("导师正在解答中....."));
        // The contact button stays gone while no mentor has answered.
        assertEquals(View.GONE, card.mBinding.myHelperCardGetTeacherWeChat.getVisibility());
    }

    @Test
    public void anAnsweredCardOffersTheMentorsWeChat() throws Exception {
        String token = signIn("13900111802").getString("token");
        ask(token, "已解答的问题");
        java.util.List<JsonObject> all = server.store().list("questions");
        // The last stored question is taken as the one just asked. Its reply and mentor are set on
        // the stored object directly, with no request, before the list loads.
        JsonObject mine = all.get(all.size() - 1);
        mine.addProperty("reply", "先好好沟通。");
        mine.addProperty("mentorUuid", "m2");
        MyHelperCardListActivity a = launch(MyHelperCardListActivity.class);
        waitFor(() -> a.mBinding.myCardListRcy.getRecyclerView().getAdapter().getItemCount() == 1);
        // The adapter's first item is put into an intent here, so the card opens without a click.
        HelpQuestion q = (HelpQuestion) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a.mBinding.myCardListRcy.getAdapter()).getItem(0);
        Intent intent = new Intent();
        intent.putExtra("question_data", q);
        MyHelperCardActivity card = launch(MyHelperCardActivity.class, intent);
        assertTrue(texts(card.mBinding.getRoot()).contains("先好好沟通。"));
        // The card names the mentor that "m2" stands for on the server.
        assertTrue(texts(card.mBinding.getRoot()).contains("周然的解答"));
        card.mBinding.myHelperCardGetTeacherWeChat.performClick();
        // Tapping the contact button opens a dialog that shows the mentor's contact id.
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信号: zhouran_wx"));
    }
}
