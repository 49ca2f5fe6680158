/*
 * Shows the topics under one of a category's labels, with all the labels as selectable chips in a
 * wrapping header above the list. initIntent takes the labels, the title and the starting label
 * index. initView builds the chips and requests topics for the selected label, and each chip tap
 * moves the selection and requests that label's topics. The presenter answers through
 * showFeelingTopics, which replaces the list. Tapping a topic opens its question cards if it has
 * questions, otherwise the ask form; visitors are sent to login instead.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.mvp.view.FeelingView;
import app.mvp.view.FeelingViewUtils;
import app.presenter.HelpPresenter;
import app.ui.binding.HelperTopicBinding;
import app.util.DisplayUtils;
import app.util.LiveRoomNavigator;
import app.util.MmkvStore;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.HelperTopicRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.FeelProblemMode;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;
import com.rennevio.ygproject.mode.HelpQuestion;

import java.util.ArrayList;

public class HelperTopicActivity extends BaseActivity<HelpPresenter, HelperTopicBinding> implements FeelingView {

    public ArrayList<FeelingLabel> labels;
    public String title;
    public HelperTopicRecycleViewAdapter topicAdapter;

    public int labelPaddingHorizontal;
    public int labelPaddingVertical;
    /**
     * Index of the chosen chip in both labels and the header; chips are added at their label's
     * index, so the two line up.
     */
    public int selectedIndex = 0;

    @Override
    public void initIntent(Intent intent) {
        labels = intent.getParcelableArrayListExtra("label_data");
        title = intent.getStringExtra("title");
        // Sent by HelperActivity for a label tap, otherwise 0, the first label; it indexes labels
        // directly, so it must be below labels.size().
        selectedIndex = intent.getIntExtra("click_position", 0);
    }

    @Override
    public void initView() {
        // Without labels nothing is set up, not even the back button or the list, and no topics
        // are requested.
        if (labels == null || labels.isEmpty()) {
            return;
        }

        mBinding.toolbar.setOnBackButtonClickListener(this::finish);
        mBinding.toolbar.setTitleText(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mBinding.topicList.setLayoutManager(layoutManager);

        topicAdapter = new HelperTopicRecycleViewAdapter();

        mBinding.topicList.setAdapter(topicAdapter);

        // The topics for the starting label come back through showFeelingTopics.
        mPresenter.loadTopics(labels.get(selectedIndex).getId());

        FlexboxLayout flexboxLayout = new FlexboxLayout(this);
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);

        flexboxLayout.setJustifyContent(JustifyContent.FLEX_START);
        int mainPadding = DisplayUtils.dpToPx(this, 15);
        // createLabelView reads these two paddings, so they must be set before the chip loop
        // below.
        labelPaddingHorizontal = DisplayUtils.dpToPx(this, 10);
        labelPaddingVertical = DisplayUtils.dpToPx(this, 5);

        // Middle dividers space the chips within a row; the bottom margin set in createLabelView
        // spaces the rows.
        flexboxLayout.setShowDividerVertical(LinearLayout.SHOW_DIVIDER_MIDDLE);
        flexboxLayout.setDividerDrawableVertical(getResources().getDrawable(R.drawable.shape_flexbox_divider));

        flexboxLayout.setPadding(mainPadding, mainPadding, mainPadding, mainPadding);

        // Label chips; each keeps its index as tag
        for (int i = 0; i < labels.size(); i++) {
            TextView labelView = createLabelView(labels.get(i), flexboxLayout);
            // The tag lets each chip's click handler recover its own index.
            labelView.setTag(i);
            labelView.setSelected(i == selectedIndex);
            flexboxLayout.addView(labelView, i);
        }

        topicAdapter.addHeaderView(flexboxLayout);
        topicAdapter.setHeaderAndEmpty(true);
        topicAdapter.setEmptyView(R.layout.recycleview_empty_view, mBinding.topicList);

        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                LiveRoomNavigator.openLogin(this);
                return;
            }
            FeelingTopic topic = (FeelingTopic) adapter.getItem(position);
            if (topic == null)
                return;

            // Topics that already have questions open as cards along with the selected label; the
            // others go straight to the ask form, titled with the topic name.
            if (topic.isExistQuestion()) {
                Intent intent = new Intent(this, HelperCardActivity.class);
                intent.putExtra("label_data", labels.get(selectedIndex));
                intent.putExtra("topic_data", topic);
                startActivity(intent);

            } else {
                Intent intent = new Intent(this, InputHelperInfoActivity.class);
                intent.putExtra("label_data", labels.get(selectedIndex));
                intent.putExtra("title", topic.getTopicName());
                startActivity(intent);
            }
        });
    }

    @Override
    public HelperTopicBinding getLayoutBinding() {
        return HelperTopicBinding.inflate(getLayoutInflater());
    }

    @Override
    public HelpPresenter initPresent() {
        return new HelpPresenter();
    }

    @Override
    public void showFeelingTopics(ArrayList<FeelingTopic> topics) {
        // The whole list is replaced, so switching labels does not mix the topics of two labels.
        topicAdapter.replaceData(topics);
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
    public void showHelpQuestions(ArrayList<HelpQuestion> questions) {
        FeelingViewUtils.applyProblemList(this, questions);
    }

    @Override
    public void showFeelingLabels(ArrayList<FeelingLabel> labels) {
        FeelingViewUtils.applyFeelingList(this, labels);
    }

    @Override
    public void showHelpQuestionsPage(ArrayList<HelpQuestion> questions) {
        FeelingViewUtils.applyLabelList(this, questions);
    }

    public final TextView createLabelView(FeelingLabel label, FlexboxLayout flexboxLayout) {
        TextView textView = new TextView(HelperTopicActivity.this);
        textView.setGravity(Gravity.CENTER);
        // The size is in sp, the unit TextView.setTextSize uses by default.
        textView.setTextSize(13);
        textView.setText(label.getLabelName());
        textView.setPadding(labelPaddingHorizontal, labelPaddingVertical, labelPaddingHorizontal, labelPaddingVertical);
        // The text color is a state list, so setSelected restyles a chip without other code.
        textView.setTextColor(getResources().getColorStateList(R.color.selector_helper_topic_label_text_color));
        textView.setBackgroundResource(R.drawable.selector_helper_topic_text_bg);
        ViewGroup.MarginLayoutParams marginLayoutParams = new FlexboxLayout.LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // The bottom margin reuses the 10 dp horizontal padding as the spacing between rows.
        marginLayoutParams.setMargins(0, 0, 0, labelPaddingHorizontal);
        textView.setOnClickListener(v -> {
            // The previous chip is found by position, which works because the header holds only
            // chips, each added at its label's index.
            flexboxLayout.getChildAt(selectedIndex).setSelected(false);
            v.setSelected(true);
            selectedIndex = (Integer) v.getTag();

            // label is the chip's own label, captured when the chip was made, so the request
            // matches the tapped chip.
            mPresenter.loadTopics(label.getId());
        });
        textView.setLayoutParams(marginLayoutParams);
        return textView;
    }
}
