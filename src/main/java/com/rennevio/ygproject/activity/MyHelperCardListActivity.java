/*
 * Lists the user's own help questions and opens MyHelperCardActivity for the tapped one. initView
 * shows the loading state, sets the adapter and calls loadMyQuestions, which also runs on each
 * pull-to-refresh. Results arrive in showHelpQuestionsPage, which shows the content and swaps in
 * the whole list. The remaining FeelingView callbacks forward to FeelingViewUtils.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;

import app.ui.binding.MyHelperCardListBinding;
import app.presenter.HelpPresenter;
import app.mvp.view.FeelingView;
import app.mvp.view.FeelingViewUtils;

import com.rennevio.ygproject.adapter.MyCardRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.FeelProblemMode;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;
import com.rennevio.ygproject.mode.HelpQuestion;

import java.util.ArrayList;

public class MyHelperCardListActivity extends BaseActivity<HelpPresenter, MyHelperCardListBinding> implements FeelingView {

    private MyCardRecycleViewAdapter adapter;

    @Override
    public MyHelperCardListBinding getLayoutBinding() {
        return MyHelperCardListBinding.inflate(getLayoutInflater());
    }

    @Override
    public HelpPresenter initPresent() {
        return new HelpPresenter();
    }

    @Override
    public void initView() {
        mBinding.myCardListToolBar.setOnBackButtonClickListener(this::finish);

        // Load more is switched off both ways; each load brings the full list, so there is no
        // paging.
        mBinding.myCardListRcy.setLoadMoreEnabled(false);
        mBinding.myCardListRcy.disableLoadMore();


        // The loading state stays until showHelpQuestionsPage calls showContent.
        mBinding.myCardListRcy.showLoading();

        adapter = new MyCardRecycleViewAdapter();
        mBinding.myCardListRcy.setAdapter(adapter);

        mPresenter.loadMyQuestions();

        // A refresh runs the same request as the first load, and its result replaces the list.
        mBinding.myCardListRcy.setOnRefreshListener(refreshLayout -> {
            mPresenter.loadMyQuestions();
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            HelpQuestion item = (HelpQuestion) adapter.getItem(position);
            if (item == null) {
                return;
            }

            Intent intent = new Intent(this, MyHelperCardActivity.class);
            // MyHelperCardActivity.initIntent reads the question back under this key.
            intent.putExtra("question_data", item);
            startActivity(intent);
        });

    }

    @Override
    public void showHelpQuestionsPage(ArrayList<HelpQuestion> list) {
        mBinding.myCardListRcy.showContent();
        // Replacing instead of adding keeps a refresh from repeating entries.
        adapter.replaceData(list);
    }

    @Override
    public void showProblem(FeelProblemMode mode) {
        FeelingViewUtils.applyProblemDetail(this, mode);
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
    public void showFeelingLabels(ArrayList<FeelingLabel> list) {
        FeelingViewUtils.applyFeelingList(this, list);
    }

    @Override
    public void showFeelingTopics(ArrayList<FeelingTopic> topics) {
        FeelingViewUtils.applyTopicList(this, topics);
    }
}
