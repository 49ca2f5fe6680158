/*
 * Main dialogue-script page: loads the theme categories and the total and today counts, and lets
 * the user open a topic or search. A topic tap and a search both build an Intent and pass it to
 * checkPaidService. onConversionResult then sets boughtState to 1 for VIP or 2 otherwise and calls
 * launchContent. launchContent points the intent at ConversionContentActivity and starts it,
 * showing the search-times dialog first for a non-VIP search. onPause resets boughtState to 0.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityConversionSkillBinding;
import app.presenter.ConversionPresenter;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.util.LogUtils;
import app.mvp.view.ConversionView;
import app.mvp.view.ConversionViewUtils;

import androidx.core.content.ContextCompat;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.ConversionSortRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ConversionContentMode;
import com.rennevio.ygproject.mode.ConversionCountMode;
import com.rennevio.ygproject.mode.ConversionSkillSort;
import com.rennevio.ygproject.view.CustomLinearManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 聊天话术主页
 */

public class ConversionSkillActivity extends BaseActivity<ConversionPresenter, ActivityConversionSkillBinding>
        implements View.OnClickListener, ConversionView {

    public ConversionSortRecycleViewAdapter sortAdapter;
    /**
     * 0 means not yet known, 1 VIP, 2 not VIP; values are set in onConversionResult and reset in
     * onPause.
     */
    public int boughtState;

    @NonNull
    @Override
    public ActivityConversionSkillBinding getLayoutBinding() {
        return ActivityConversionSkillBinding.inflate(getLayoutInflater());
    }

    @Override
    public ConversionPresenter initPresent() {
        return new ConversionPresenter();
    }

    /**
     * Trims the input, ignores empty text and sends an intent carrying only search_text to
     * checkPaidService, whose answer reaches launchContent.
     */
    public final void submitSearch() {
        Editable content = mBinding.conversionActivityInputText.getText();
        if (content == null) {
            return;
        }
        if (TextUtils.isEmpty(content.toString().trim())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("search_text", content.toString().trim());
        mPresenter.checkPaidService(intent);
    }

    /**
     * With boughtState 0 it asks checkPaidService again instead of starting. For example a non-VIP
     * search for "abc" sets state 2 and shows the dialog before starting with is_bought 2, while a
     * non-VIP topic tap has no search text and starts at once.
     */
    public void launchContent(Intent intent) {
        String searchText = intent.getStringExtra("search_text");
        intent.setClass(ConversionSkillActivity.this, ConversionContentActivity.class);
        if (boughtState == 0) {
            mPresenter.checkPaidService(intent);
        } else if (boughtState == 2 && !TextUtils.isEmpty(searchText)) {
            DialogFactory.showSearchTimesDialog(this, searchText, v -> {
                intent.putExtra("is_bought", boughtState);
                startActivity(intent);
            });
        } else {
            intent.putExtra("is_bought", boughtState);
            startActivity(intent);
        }
    }

    @Override
    public void onConversionResult(boolean isVip, Intent intent) {
        // Either the answer or App.isVip is enough for state 1.
        boughtState = isVip || App.isVip ? 1 : 2;
        launchContent(intent);
    }

    @Override
    public void showConversionCount(ConversionCountMode countMode) {
        LogUtils.logInfo(logTag(), "initConversionCount" + countMode.getTodayCount());
        // Shows the total and today's counts from the presenter.
        mBinding.conversionActivityTotalNumberHint
                .setText(String.format(Locale.CHINESE, "当前总量%d条." +
                        "聊天话术每天更新,今天新增%d条", countMode.getTotalCount(), countMode.getTodayCount()));
    }

    @Override
    public void showConversionSkills(ArrayList<ConversionSkillSort> conversionSkillList) {
        mBinding.conversionDataLoading.setVisibility(View.GONE);
        // Hides the loading spinner, then appends rather than replaces: a VIP list of more than
        // six gets only its first six items, any other list is appended whole.
        if (App.isVip && conversionSkillList.size() > 6) {
            sortAdapter.addData(conversionSkillList.subList(0, 6));
        } else {
            sortAdapter.addData(conversionSkillList);
        }
    }

    @Override
    public void initView() {
        mBinding.conversionToolBar.setOnBackButtonClickListener(ConversionSkillActivity.this::finish);
        mBinding.conversionDataLoading.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(App.getContext(), R.color.course_tag_text_color),
                        PorterDuff.Mode.SRC_IN);
        LinearLayoutManager linearLayoutManager = new CustomLinearManager();
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.conversionActivityRcy.setLayoutManager(linearLayoutManager);
        sortAdapter = new ConversionSortRecycleViewAdapter();
        // A topic tap sends topic_name and topic_id through checkPaidService, so opening the topic
        // follows the same path as a search.
        sortAdapter.setTopicListener((position, themeId, themeTitle) -> {
            Intent intent = new Intent();
            intent.putExtra("topic_name", themeTitle);
            intent.putExtra("topic_id", themeId);
            mPresenter.checkPaidService(intent);
        });
        mBinding.conversionBanner.setOnClickListener((v) -> {
            // VIP users get no response from the banner; others see the helper dialog.
            if (App.isVip) {
                return;
            }
            DialogFactory.showHelperDialog(ConversionSkillActivity.this, "话术",
                    "即可免费获得7天Vip使用权限", "event_11");
        });
        mBinding.conversionActivityInputText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch();
                DisplayUtils.hideKeyboard(mBinding.conversionActivityInputText);
                return true;
            }
            return false;
        });
        mBinding.conversionActivityToSearch.setOnClickListener(this);
        mBinding.conversionActivityRcy.setAdapter(sortAdapter);
        // Themes and counts are requested after the adapter is attached, so showConversionSkills
        // always has sortAdapter to fill.
        mPresenter.loadThemes();
        mPresenter.loadDialogCount();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.conversion_activity_to_search) {
            submitSearch();
            DisplayUtils.hideKeyboard(mBinding.conversionActivityInputText);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forces the next launch to re-check paid status rather than reuse the last answer.
        boughtState = 0;
    }

    @Override
    public void showConversionContents(ArrayList<ConversionContentMode> conversionContentModes) {
        // Delegates to ConversionViewUtils.
        ConversionViewUtils.applyConversionContents(this, conversionContentModes);
    }

    @Override
    public void showConversionContentsPage(ArrayList<ConversionContentMode> list, boolean isNext) {
        ConversionViewUtils.applyConversionContentsPage(this, list, isNext);
    }

}
