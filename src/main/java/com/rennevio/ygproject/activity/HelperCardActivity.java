/*
 * Shows the help questions of one topic as cards, one at a time, with previous, next and ask
 * buttons. initView reads the topic, sets the heading and requests page 1. showHelpQuestions adds
 * each page to questions and redraws. showCurrentQuestion draws the card at currentIndex; when
 * next moves past the loaded cards, it asks for the following page unless hasReachedEnd says there
 * is none. A page of fewer than ten items, or an empty one, marks the end.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.view.View;

import app.mvp.view.FeelingView;
import app.mvp.view.FeelingViewUtils;
import app.presenter.HelpPresenter;
import app.ui.binding.HelperCardBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.FeelProblemMode;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;
import com.rennevio.ygproject.mode.HelpQuestion;
import com.rennevio.ygproject.mode.PersonInfo;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.ArrayList;

public class HelperCardActivity extends BaseActivity<HelpPresenter, HelperCardBinding> implements FeelingView, View.OnClickListener {

    /**
     * Passed on to InputHelperInfoActivity when the user chooses to ask.
     */
    public FeelingLabel label;
    public FeelingTopic topic;
    public ArrayList<HelpQuestion> questions = new ArrayList<>();
    /**
     * Last requested page; starts at 1 and rises only when the user pages past the loaded cards.
     */
    public int page = 1;
    public int currentIndex = 0;
    /**
     * Set once a response brings fewer than ten questions; after that no more pages are requested.
     */
    public boolean hasReachedEnd;

    @Override
    public void initIntent(Intent intent) {
        // initView reads the topic's name, count and id, so callers must send topic_data, as
        // HelperTopicActivity does.
        topic = intent.getParcelableExtra("topic_data");
        label = intent.getParcelableExtra("label_data");
    }

    @Override
    public void initView() {
        mBinding.toolbar.setOnBackButtonClickListener(this::finish);
        mBinding.title.setText(topic.getTopicName());
        mBinding.count.setText(String.valueOf(topic.getHelperCount()).concat("人求助此问题"));
        mPresenter.loadQuestions(topic.getId(), page);

        mBinding.lastCard.setOnClickListener(this);
        mBinding.askHelper.setOnClickListener(this);
        mBinding.nextCard.setOnClickListener(this);
    }

    @Override
    public HelperCardBinding getLayoutBinding() {
        return HelperCardBinding.inflate(getLayoutInflater());
    }

    @Override
    public HelpPresenter initPresent() {
        return new HelpPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.helper_card_last_card: {
                // The previous button is invisible on the first card, so the index cannot drop
                // below zero from the screen.
                currentIndex--;
                showCurrentQuestion();
            }
            break;

            case R.id.helper_card_ask_helper: {
                Intent intent = new Intent(this, InputHelperInfoActivity.class);
                intent.putExtra("label_data", label);
                intent.putExtra("title", topic.getTopicName());
                startActivity(intent);
            }
            break;

            case R.id.helper_card_next_card: {
                currentIndex++;
                showCurrentQuestion();
            }
            break;
        }
    }

    public final void showCurrentQuestion() {
        if (questions == null)
            return;

        // Past the loaded cards: stop at the last page, otherwise request the next one
        if (currentIndex >= questions.size()) {
            if (hasReachedEnd) {
                mBinding.nextCard.setVisibility(View.GONE);
                return;
            } else {
                // E.g. with ten cards loaded, next at index 9 makes it 10; the end is not reached,
                // so page 2 is requested and next is disabled until the answer arrives, which
                // prevents duplicate requests.
                ++page;
                mPresenter.loadQuestions(topic.getId(), page);
                mBinding.nextCard.setEnabled(false);
                return;
            }
        } else {
            mBinding.nextCard.setVisibility(View.VISIBLE);
        }
        // Previous hides on the first card; next hides on the last card only once no more pages
        // exist, e.g. with 14 cards and the end reached, index 13 hides next.
        mBinding.lastCard.setVisibility(currentIndex <= 0 ? View.INVISIBLE : View.VISIBLE);
        mBinding.nextCard.setVisibility(currentIndex >= questions.size() - 1 && hasReachedEnd ? View.INVISIBLE : View.VISIBLE);
        HelpQuestion question = questions.get(currentIndex);
        if (question == null)
            return;

        PersonInfo proposer = question.getUserInfo();
        if (proposer != null) {
            GlideUtils.loadImage(GlideUtils.resizeUrl(proposer.getHead(), 50, 50), mBinding.userIcon);
            mBinding.userName.setText(proposer.getName().concat("的求助"));
        }
        mBinding.userProblemDetail.setText(question.getQuestion());

        PersonInfo mentor = question.getMentorInfo();
        if (mentor != null) {
            GlideUtils.loadImage(GlideUtils.resizeUrl(mentor.getHead(), 50, 50), mBinding.teacherIcon);
            mBinding.teacherName.setText(mentor.getName().concat("的解答"));
        }

        mBinding.teacherAnswerDetail.setText(question.getReply());
    }

    @Override
    public void showProblem(FeelProblemMode problemMode) {
        FeelingViewUtils.applyProblemDetail(this, problemMode);
    }

    @Override
    public void hideProblem() {
        FeelingViewUtils.clearFeeling(this);
    }

    @Override
    public void showFeelingLabels(ArrayList<FeelingLabel> labels) {
        FeelingViewUtils.applyFeelingList(this, labels);
    }

    @Override
    public void showFeelingTopics(ArrayList<FeelingTopic> topics) {
        FeelingViewUtils.applyTopicList(this, topics);
    }

    @Override
    public void showHelpQuestions(ArrayList<HelpQuestion> questions) {
        if (questions == null || questions.isEmpty()) {
            mBinding.nextCard.setEnabled(true);
            hasReachedEnd = true;
            // An empty page leaves currentIndex past the list, so it is pulled back to the last
            // loaded card (10 becomes 9), or to 0 when nothing was loaded.
            if (currentIndex >= this.questions.size())
                currentIndex = Math.max(0, this.questions.size() - 1);
            showCurrentQuestion();
            return;
        }
        mBinding.nextCard.setEnabled(true);
        // A page shorter than ten is taken as the last one.
        if (questions.size() < 10) {
            hasReachedEnd = true;
        }
        // New cards go after the old ones, so currentIndex, which points just past the old end,
        // now lands on the first new card.
        this.questions.addAll(questions);
        showCurrentQuestion();
    }

    @Override
    public void showHelpQuestionsPage(ArrayList<HelpQuestion> questions) {
        FeelingViewUtils.applyLabelList(this, questions);
    }
}
