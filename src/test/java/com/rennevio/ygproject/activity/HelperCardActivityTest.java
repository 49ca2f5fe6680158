/*
 * Tests the answer cards of one topic, reached the way the topic list opens them. cards() builds
 * the intent from the first label and first topic of HelperTopicActivityTest.topics(0, 0), waits
 * for the first page of questions and drains earlier starts. addQuestions() appends answered
 * questions to the server's seed data and records the earlier size in had. The @After hook uses
 * that size to trim the seed back, so other tests see the original questions. The tests page
 * through cards with next and last, check the buttons at both ends, and check that passing a full
 * page of ten fetches page 2.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;

import org.junit.After;
import org.junit.Test;

public class HelperCardActivityTest extends AppTestBase {
    /**
     * -1 means nothing was added, so removeAdded leaves the seed as it is.
     */
    private int had = -1;

    @After
    public void removeAdded() {
        JsonArray questions = server.store().seed.getAsJsonArray("questions");
        while (had >= 0 && questions.size() > had) questions.remove(questions.size() - 1);
    }

    // The cards of the first topic of 恋爱/暗恋, as its topic row opens them.
    private HelperCardActivity cards() {
        HelperTopicActivity topics = HelperTopicActivityTest.topics(0, 0);
        Intent intent = new Intent();
        intent.putExtra("label_data", topics.labels.get(0));
        intent.putExtra("topic_data", topics.topicAdapter.getData().get(0));
        HelperCardActivity a = launch(HelperCardActivity.class, intent);
        waitFor(() -> !a.questions.isEmpty());
        while (nextStarted() != null) { }
        return a;
    }

    @Test
    public void showsTheAnsweredCardsOneByOne() throws Exception {
        signIn("13900111601");
        HelperCardActivity a = cards();
        assertEquals("怎么知道TA喜不喜欢我", a.mBinding.title.getText().toString());
        assertEquals("他总是秒回我，是喜欢吗？", a.mBinding.userProblemDetail.getText().toString());
        assertEquals("小雨的求助", a.mBinding.userName.getText().toString());
        assertEquals("林夕的解答", a.mBinding.teacherName.getText().toString());
        // On the first card there is nothing before it, so last is hidden.
        assertEquals(View.INVISIBLE, a.mBinding.lastCard.getVisibility());
        a.mBinding.nextCard.performClick();
        assertEquals("她不回消息怎么办？", a.mBinding.userProblemDetail.getText().toString());
        assertEquals("给彼此空间，换个轻松话题。", a.mBinding.teacherAnswerDetail.getText().toString());
        // With this topic's two seeded answers and fewer than a full page, the second card is the
        // end and next is hidden.
        assertEquals(View.INVISIBLE, a.mBinding.nextCard.getVisibility());
        a.mBinding.lastCard.performClick();
        assertEquals("他总是秒回我，是喜欢吗？", a.mBinding.userProblemDetail.getText().toString());
        // "ask" leads to the form with the topic and its label
        a.mBinding.askHelper.performClick();
        Intent ask = nextStarted();
        assertEquals(InputHelperInfoActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("怎么知道TA喜不喜欢我", ask.getStringExtra("title"));
        assertEquals("暗恋", ((FeelingLabel) ask.getParcelableExtra("label_data")).getLabelName());
    }

    // Adds n answered questions to the first topic, newest first.
    private void addQuestions(int n) {
        JsonArray questions = server.store().seed.getAsJsonArray("questions");
        had = questions.size();
        for (int k = 0; k < n; k++) {
            JsonObject q = new JsonObject();
            q.addProperty("id", 9600 + k);
            q.addProperty("topicId", 1);
            q.addProperty("question", "问题" + k);
            q.addProperty("reply", "回答" + k);
            q.addProperty("mentorUuid", "m1");
            q.addProperty("user", "提问者" + k);
            // Each question is one minute older than the one before, so k = 0 is the newest and
            // comes first.
            q.addProperty("createTime", System.currentTimeMillis() - k * 60_000L);
            questions.add(q);
        }
    }

    @Test
    public void nextPastAFullPageLoadsTheNextPage() throws Exception {
        addQuestions(10);
        signIn("13900111602");
        HelperCardActivity a = cards();
        // A page holds ten: the ten added questions, being newest, fill page 1 and push the two
        // seeded answers to page 2.
        assertEquals(10, a.questions.size());
        // Nine clicks from card 0 reach card 9, the last card of the page.
        for (int k = 0; k < 9; k++) a.mBinding.nextCard.performClick();
        assertEquals("问题9", a.mBinding.userProblemDetail.getText().toString());
        // the last card of a full page still offers "next", which asks for page 2
        assertEquals(View.VISIBLE, a.mBinding.nextCard.getVisibility());
        a.mBinding.nextCard.performClick();
        // Page 2 appends the two seeded answers, 10 + 2 = 12, and the view moves straight on to
        // the first of them.
        waitFor(() -> a.questions.size() == 12);
        assertEquals(2, a.page);
        assertEquals("他总是秒回我，是喜欢吗？", a.mBinding.userProblemDetail.getText().toString());
        a.mBinding.nextCard.performClick();
        assertEquals("她不回消息怎么办？", a.mBinding.userProblemDetail.getText().toString());
        assertEquals(View.INVISIBLE, a.mBinding.nextCard.getVisibility());
    }

    @Test
    public void anEmptyNextPageEndsOnTheLastCard() throws Exception {
        addQuestions(8);
        signIn("13900111603");
        HelperCardActivity a = cards();
        // Eight added plus the two seeded answers fill exactly one page of ten, so page 2 comes
        // back empty.
        assertEquals(10, a.questions.size());
        // Nine clicks reach the last card; the tenth asks for page 2.
        for (int k = 0; k < 10; k++) a.mBinding.nextCard.performClick();
        // page 2 has nothing: the last card stays shown, and next is gone
        waitForAnswers();
        assertEquals(2, a.page);
        assertEquals("她不回消息怎么办？", a.mBinding.userProblemDetail.getText().toString());
        assertEquals(View.INVISIBLE, a.mBinding.nextCard.getVisibility());
        // next is hidden, not disabled.
        assertTrue(a.mBinding.nextCard.isEnabled());
        a.mBinding.lastCard.performClick();
        assertEquals("他总是秒回我，是喜欢吗？", a.mBinding.userProblemDetail.getText().toString());
    }
}
