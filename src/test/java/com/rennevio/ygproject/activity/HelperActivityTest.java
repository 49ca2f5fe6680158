/*
 * Exercises the help centre screen. helper() launches it, waits for both categories and drains the
 * starts made at launch. categoryRow() lays out the category list so a row's view holder exists.
 * The tests check the asked-count digits and a category row's text, and what tapping a row or one
 * of its labels starts. They also check that the ask and my-asked buttons open their screens for
 * signed-in users but open login for visitors.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.FeelingLabel;

import java.util.ArrayList;

import org.junit.Test;

import app.util.MmkvStore;

public class HelperActivityTest extends AppTestBase {

    // The help centre as the explore header's "ask for help" opens it, once its categories have come.
    static HelperActivity helper() {
        HelperActivity a = launch(HelperActivity.class);
        waitFor(() -> a.adapter.getData().size() == 2);
        while (nextStarted() != null) { }
        return a;
    }

    static View categoryRow(HelperActivity a, int index) {
        RecyclerView list = a.mBinding.helperAskedFeelingProblems;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // index + 1 skips adapter position 0, which holds the header whose views headerBinding
        // reaches.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    @Test
    public void showsCategoriesAndOpensTheirTopics() throws Exception {
        signIn("13900111401");
        HelperActivity a = helper();
        // The stored question count is zero-padded to six digits, one per header box: for 23
        // questions the string is 000023, box 06 shows its last digit 3 and box 01 its first digit
        // 0.
        String count = String.format("%06d", server.store().list("questions").size());
        assertEquals(count.substring(5), a.headerBinding.helperAskedNumber06.getText().toString());
        assertEquals(count.substring(0, 1), a.headerBinding.helperAskedNumber01.getText().toString());
        String row = texts(categoryRow(a, 1));
        assertTrue(row, row.contains("婚姻\n婆媳\n冷战\n冷战多久算正常\n如何和婆婆相处"));
        // the category opens its topics at the first label, a label at itself
        categoryRow(a, 1).performClick();
        Intent topics = nextStarted();
        assertEquals(HelperTopicActivity.class.getName(), topics.getComponent().getClassName());
        assertEquals("婚姻", topics.getStringExtra("title"));
        ArrayList<FeelingLabel> labels = topics.getParcelableArrayListExtra("label_data");
        assertEquals("婆媳", labels.get(0).getLabelName());
        // Tapping the row itself opens at label 0, with all the category's labels passed along.
        assertEquals(0, topics.getIntExtra("click_position", 0));
        ((ViewGroup) categoryRow(a, 1).findViewById(R.id.item_helper_problem_label_list)).getChildAt(1).performClick();
        Intent label = nextStarted();
        assertEquals(1, label.getIntExtra("click_position", -1));
        assertEquals("冷战", ((FeelingLabel) label.getParcelableArrayListExtra("label_data").get(1)).getLabelName());
    }

    @Test
    public void askAndMyAskedOpenTheirScreensOrLoginForVisitors() throws Exception {
        signIn("13900111402");
        HelperActivity a = helper();
        a.headerBinding.helperAskedNowBtn.performClick();
        assertEquals(InputHelperInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.headerBinding.helperMyAskedCard.performClick();
        assertEquals(MyHelperCardListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Setting the stored visitor flag routes the same buttons to login; it is set back to
        // false at the end so later tests run as signed-in users.
        MmkvStore.getInstance().putBoolean("is_visitor", true);
        a.headerBinding.helperAskedNowBtn.performClick();
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.headerBinding.helperMyAskedCard.performClick();
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        MmkvStore.getInstance().putBoolean("is_visitor", false);
    }
}
