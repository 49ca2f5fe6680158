/*
 * Covers the topic list of one help category. topics() opens the help centre first, then builds
 * the intent the centre would send from the chosen category's name, its labels and the tapped
 * label index, and waits until topics arrive. topicRow() lays the list out and skips the header at
 * adapter position 0. Other tests reuse topics() to reach the card and ask screens. The tests
 * check the chips and topic rows, switching label, and where tapping a topic leads for an answered
 * topic, an unanswered one and a visitor.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;

import java.util.ArrayList;

import org.junit.Test;

import app.util.MmkvStore;

public class HelperTopicActivityTest extends AppTestBase {

    // The topics of a category as the help centre opens them (its labels, the tapped one selected).
    static HelperTopicActivity topics(int categoryIndex, int labelIndex) {
        HelperActivity helper = HelperActivityTest.helper();
        Intent intent = new Intent();
        intent.putExtra("title", helper.adapter.getData().get(categoryIndex).getName());
        intent.putExtra("click_position", labelIndex);
        intent.putExtra("label_data", helper.adapter.getData().get(categoryIndex).getLabelList());
        HelperTopicActivity a = launch(HelperTopicActivity.class, intent);
        waitFor(() -> !a.topicAdapter.getData().isEmpty());
        // Drains the starts made by the help centre and this launch, so each test reads only the
        // starts it causes.
        while (nextStarted() != null) { }
        return a;
    }

    static View topicRow(HelperTopicActivity a, int index) {
        RecyclerView list = a.mBinding.topicList;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    @Test
    public void listsTheLabelsTopicsAndSwitchesLabel() throws Exception {
        signIn("13900111501");
        HelperTopicActivity a = topics(0, 0);
        assertTrue(texts(a.mBinding.toolbar).contains("恋爱"));
        assertEquals("怎么知道TA喜不喜欢我", a.topicAdapter.getData().get(0).getTopicName());
        String row = texts(topicRow(a, 0));
        assertTrue(row, row.contains("怎么知道TA喜不喜欢我\n2人已求助"));
        // the second chip loads its own topics
        ViewGroup chips = (ViewGroup) a.topicAdapter.getHeaderLayout().getChildAt(0);
        chips.getChildAt(1).performClick();
        // Switching label fetches that label's topics, so the test waits until the first topic is
        // the second label's.
        waitFor(() -> a.topicAdapter.getData().get(0).getTopicName().equals("第一次约会去哪"));
        assertTrue(chips.getChildAt(1).isSelected());
        assertFalse(chips.getChildAt(0).isSelected());
        // selectedIndex follows the tapped chip, and only that chip is marked selected.
        assertEquals(1, a.selectedIndex);
    }

    @Test
    public void aTopicWithAnswersOpensItsCardsOtherwiseTheAskForm() throws Exception {
        signIn("13900111502");
        HelperTopicActivity a = topics(0, 0);
        topicRow(a, 0).performClick();
        Intent cards = nextStarted();
        assertEquals(HelperCardActivity.class.getName(), cards.getComponent().getClassName());
        // The answered topic with id 1 opens its cards along with the selected label.
        assertEquals(1, ((FeelingTopic) cards.getParcelableExtra("topic_data")).getId());
        assertEquals("暗恋", ((FeelingLabel) cards.getParcelableExtra("label_data")).getLabelName());
        // a topic that no one has answered yet (婆媳's) leads to the ask form, titled with it
        HelperTopicActivity b = topics(1, 0);
        topicRow(b, 0).performClick();
        Intent ask = nextStarted();
        assertEquals(InputHelperInfoActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("如何和婆婆相处", ask.getStringExtra("title"));
        assertEquals("婆媳", ((FeelingLabel) ask.getParcelableExtra("label_data")).getLabelName());
        // visitors are sent to login
        MmkvStore.getInstance().putBoolean("is_visitor", true);
        // The first category's list is reused; with the visitor flag set, the same row that opened
        // cards now leads to login.
        topicRow(a, 0).performClick();
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Reset so later tests are not treated as visitors.
        MmkvStore.getInstance().putBoolean("is_visitor", false);
    }
}
