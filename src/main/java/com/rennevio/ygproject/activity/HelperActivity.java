/*
 * Shows the help landing screen: a header card with a news banner, a six-digit help counter and
 * two entry buttons, above a list of feeling categories. initView builds the header, wires the
 * clicks and asks the presenter for the categories. The presenter answers through showProblem,
 * which fills the header and adds the categories to the list. Tapping a category row or one of its
 * labels opens HelperTopicActivity with that category's labels. The other FeelingView callbacks go
 * to FeelingViewUtils.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.mvp.view.FeelingView;
import app.mvp.view.FeelingViewUtils;
import app.presenter.HelpPresenter;
import app.ui.binding.HelperAskedBinding;
import app.ui.binding.HelperBinding;
import app.util.LiveRoomNavigator;
import app.util.MmkvStore;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.FeelingProblemsRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.FeelProblemMode;
import com.rennevio.ygproject.mode.FeelingCategory;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;
import com.rennevio.ygproject.mode.HelpQuestion;

import java.util.ArrayList;
import java.util.Locale;

public class HelperActivity extends BaseActivity<HelpPresenter, HelperBinding> implements FeelingView {

    public FeelingProblemsRecycleViewAdapter adapter;
    /**
     * Binding over the header built in initView; showProblem writes the banner and the counter
     * digits through it.
     */
    public HelperAskedBinding headerBinding;

    @Override
    public void initView() {
        mBinding.helperTitle.setOnBackButtonClickListener(this::finish);

        adapter = new FeelingProblemsRecycleViewAdapter();

        View headerView = LayoutInflater.from(App.getContext()).inflate(R.layout.header_helper_activity, adapter.getHeaderLayout(), true);
        adapter.addHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);

        headerBinding = HelperAskedBinding.bind(headerView);

        headerBinding.helperMyAskedCard.setOnClickListener(v -> {
            // Visitors are sent to login instead of to their own help-card list; the same check
            // guards the ask button below.
            if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                LiveRoomNavigator.openLogin(this);
                return;
            }
            startActivity(new Intent(this, MyHelperCardListActivity.class));
        });

        // The answer comes back later through showProblem, which uses adapter and headerBinding,
        // so both are created before this call.
        mPresenter.loadCategories();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mBinding.helperAskedFeelingProblems.setLayoutManager(layoutManager);
        mBinding.helperAskedFeelingProblems.setAdapter(adapter);

        headerBinding.helperAskedNowBtn.setOnClickListener(v -> {
            if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                LiveRoomNavigator.openLogin(this);
                return;
            }
            startActivity(new Intent(this, InputHelperInfoActivity.class));
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are FeelingCategory items; a missing item is ignored.
            FeelingCategory category = (FeelingCategory) adapter.getItem(position);
            if (category == null)
                return;
            Intent intent = new Intent(this, HelperTopicActivity.class);
            // A row tap sends no click_position, so the topic screen starts on its default, the
            // first label.
            intent.putExtra("title", category.getName());
            intent.putExtra("label_data", category.getLabelList());
            startActivity(intent);
        });

        adapter.setLabelListener((category, position) -> {
            if (category == null)
                return;
            Intent intent = new Intent(this, HelperTopicActivity.class);
            intent.putExtra("title", category.getName());
            // A label tap also passes the label's position, so the topic screen opens with that
            // label already selected.
            intent.putExtra("click_position", position);
            intent.putExtra("label_data", category.getLabelList());
            startActivity(intent);
        });
    }

    @Override
    public HelperBinding getLayoutBinding() {
        return HelperBinding.inflate(getLayoutInflater());
    }

    @Override
    public HelpPresenter initPresent() {
        return new HelpPresenter();
    }

    @Override
    public void showProblem(FeelProblemMode problem) {
        // A null result leaves the header and the list as they were.
        if (problem == null) {
            return;
        }

        headerBinding.helperPostHelperTextBanner.setDatas(problem.getFeelingNews());
        adapter.addData(problem.getCategoryList());

        // Six-digit counter, one digit per text view
        String[] helpCount = String.format(Locale.CHINESE, "%06d", problem.getHelpCount()).split("");

        headerBinding.helperAskedNumber01.setText(helpCount[0]);
        headerBinding.helperAskedNumber02.setText(helpCount[1]);
        headerBinding.helperAskedNumber03.setText(helpCount[2]);
        headerBinding.helperAskedNumber04.setText(helpCount[3]);
        headerBinding.helperAskedNumber05.setText(helpCount[4]);
        headerBinding.helperAskedNumber06.setText(helpCount[5]);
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
    public void showFeelingTopics(ArrayList<FeelingTopic> topics) {
        FeelingViewUtils.applyTopicList(this, topics);
    }

    @Override
    public void showHelpQuestionsPage(ArrayList<HelpQuestion> questions) {
        FeelingViewUtils.applyLabelList(this, questions);
    }
}
