/*
 * Lists the dialogue scripts for one topic, or search results inside it, using the extras
 * topic_name, topic_id, search_text and is_bought. initView sets up the list and calls
 * loadContent. loadContent searches when searchText is set, and otherwise hides the search
 * controls and loads the whole topic. Results arrive through showConversionContents or
 * showConversionContentsPage, both of which replace the adapter data. checkPaidService answers
 * through onConversionResult, which adds or removes a buy-VIP footer. Tapping an item's content
 * copies it to the clipboard, and searches from the keyboard or the button go through
 * performSearch.
 */
package com.rennevio.ygproject.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityConversionContentBinding;
import app.presenter.ConversionPresenter;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.mvp.view.ConversionView;
import app.mvp.view.ConversionViewUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.ConversionContentRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ConversionCountMode;
import com.rennevio.ygproject.mode.ConversionContentMode;
import com.rennevio.ygproject.mode.ConversionSkillSort;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 聊天话术内容activity页面
 */

public class ConversionContentActivity extends BaseActivity<ConversionPresenter, ActivityConversionContentBinding>
        implements ConversionView {

    public String topicName;
    public ConversionContentRecycleViewAdapter contentAdapter;
    /**
     * Created lazily on the first copy.
     */
    public ClipboardManager clipboardManager;
    /**
     * -1 when the extra is missing.
     */
    public int topicId;
    /**
     * A non-empty value puts the page in search mode; performSearch overwrites it before
     * reloading.
     */
    public String searchText;
    /**
     * Defaults to 0; only the value 1 lets a non-VIP user search without the search-times dialog,
     * and it is also passed to the adapter.
     */
    public int isBought;

    @NonNull
    @Override
    public ActivityConversionContentBinding getLayoutBinding() {
        return ActivityConversionContentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showConversionContents(ArrayList<ConversionContentMode> conversionSkillList) {
        contentAdapter.replaceData(conversionSkillList);
    }

    @Override
    public ConversionPresenter initPresent() {
        return new ConversionPresenter();
    }

    /**
     * A JSONException from the search is printed and leaves the list as it was. The search
     * controls are hidden only in topic mode, so after a search they stay visible.
     */
    public final void loadContent() {
        if (!TextUtils.isEmpty(searchText)) {
            mBinding.conversionContentSearchEditText.setText(searchText);
            try {
                mPresenter.searchDialogs(topicId, searchText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mBinding.conversionContentSearchEditText.setVisibility(View.GONE);
            mBinding.conversionContentSearchBtn.setVisibility(View.GONE);
            mBinding.conversionContentSearchMethodRg.setVisibility(View.GONE);
            mPresenter.loadDialogs(topicId);
        }
    }

    /**
     * The trimmed text must be non-empty. A non-VIP user with isBought other than 1 sees the
     * search-times dialog first, and the search runs only from its callback; for example isBought
     * 2 shows the dialog, isBought 1 searches at once.
     */
    public final void performSearch() {
        Editable content = mBinding.conversionContentSearchEditText.getText();
        if (content == null) {
            return;
        }
        if (TextUtils.isEmpty(content.toString().trim())) {
            return;
        }
        if (!App.isVip && isBought != 1) {
            DialogFactory.showSearchTimesDialog(this, content.toString().trim(), v -> {
                searchText = content.toString().trim();
                loadContent();
            });
        } else {
            searchText = content.toString().trim();
            loadContent();
        }
    }

    /**
     * Builds a centered dialog about 1/1.1 of the screen width, so a 1080 px screen gives 981 px.
     */
    public final void showVipDialog() {
        float viewWidth = (float) DisplayUtils.getScreenWidth() / 1.1f;
        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_free_to_get_vip));
        builder.setContentBackgroundResource(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.setContentWidth((int) viewWidth);
        builder.setGravity(Gravity.CENTER);
        DialogPlus popup = builder.create();
        popup.findViewById(R.id.conversion_to_get_vip_get_vip_btn).setOnClickListener(v -> {
            popup.dismiss();
            // The helper dialog opens 400 ms after this dialog is dismissed, posted on a Handler
            // bound to the current thread's looper.
            new Handler().postDelayed(() ->
                    DialogFactory
                            .showHelperDialog(ConversionContentActivity.this, "话术",
                                    "免费获得7天Vip使用权限", "event_11"), 400L);
        });
        popup.findViewById(R.id.conversion_to_get_vip_cancel).setOnClickListener(v -> popup.dismiss());
        popup.show();
    }

    @Override
    public void onConversionResult(boolean isVip, Intent intent) {
        if (!isVip) {
            // Inflated with the list as layout parent but not attached, so its layout params fit
            // the list before the adapter adds it.
            View footerView = LayoutInflater.from(App.getContext())
                    .inflate(R.layout.foot_view_to_buy_vip, mBinding.conversionContentRcy, false);
            footerView.setOnClickListener((v) -> DialogFactory
                    .showHelperDialog(ConversionContentActivity.this, "话术",
                            "即可查看相关内容", "event_11"));
            contentAdapter.addFooterView(footerView);
        } else {
            contentAdapter.removeAllFooterView();
        }
    }

    @Override
    public void initIntent(Intent intent) {
        topicName = intent.getStringExtra("topic_name");
        topicId = intent.getIntExtra("topic_id", -1);
        searchText = intent.getStringExtra("search_text");
        isBought = intent.getIntExtra("is_bought", 0);
    }

    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        mBinding.conversionContentToolBar.setPadding(0, DisplayUtils.getStatusBarHeight(ConversionContentActivity.this), 0, 0);
        mBinding.conversionContentToolBar.setOnBackButtonClickListener(ConversionContentActivity.this::finish);
        mBinding.conversionContentToolBar.setTitleText(topicName);
        // VIP users do not see the search-method choice.
        if (App.isVip) {
            mBinding.conversionContentSearchMethodRg.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.conversionContentRcy.setLayoutManager(linearLayoutManager);
        contentAdapter = new ConversionContentRecycleViewAdapter(isBought);
        // The empty view is shown when the adapter data is empty, as after a null page result.
        contentAdapter.setEmptyView(R.layout.recycleview_empty_view, mBinding.conversionContentRcy);
        contentAdapter.getEmptyView().setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.conversionContentRcy.setAdapter(contentAdapter);
        loadContent();
        // The paid-service answer (onConversionResult) adds or removes the buy-VIP footer.
        mPresenter.checkPaidService(getIntent());
        // Only the need-VIP button inside an item reacts; other child clicks are ignored here.
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_conversion_need_vip_btn) {
                DialogFactory.showHelperDialog(ConversionContentActivity.this, "话术",
                        "免费获得7天Vip使用权限", "event_11");
            }
        });
        // Choosing the precise method switches back to the blurry one and shows the VIP dialog.
        // The check() call fires this listener again with the blurry id, which does nothing.
        mBinding.conversionContentSearchMethodRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.conversion_content_precise_method_rb) {
                mBinding.conversionContentSearchMethodRg.check(R.id.conversion_content_blurry_method_rb);
                showVipDialog();
            }
        });
        // The adapter passes the item's text, which becomes the clipboard's plain-text clip.
        contentAdapter.setContentListener(content -> {
            if (clipboardManager == null) {
                clipboardManager = (ClipboardManager) ConversionContentActivity.this
                        .getSystemService(Context.CLIPBOARD_SERVICE);
            }
            ClipData clipData = ClipData.newPlainText("Label", content);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.show("复制成功");
        });
        // Consumes the search action even for empty text; performSearch also rejects
        // whitespace-only text. Other actions return false and keep their default handling.
        mBinding.conversionContentSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Editable content = mBinding.conversionContentSearchEditText.getText();
                if (content == null || TextUtils.isEmpty(content.toString())) {
                    return true;
                }
                performSearch();
                DisplayUtils.hideKeyboard(mBinding.conversionContentSearchEditText);
                return true;
            }
            return false;
        });
        mBinding.conversionContentSearchBtn.setOnClickListener(v -> {
            Editable content = mBinding.conversionContentSearchEditText.getText();
            if (content == null || TextUtils.isEmpty(content.toString())) {
                return;
            }
            performSearch();
            DisplayUtils.hideKeyboard(mBinding.conversionContentSearchEditText);
        });
    }

    @Override
    public void showConversionContentsPage(ArrayList<ConversionContentMode> conversionSkillList, boolean isVip) {
        // A null result becomes an empty list, so the list clears and the empty view appears.
        if (conversionSkillList == null) {
            conversionSkillList = new ArrayList<>();
        }
        contentAdapter.replaceData(conversionSkillList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 17 that reports OK reloads the current topic or search.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            loadContent();
        }
    }

    @Override
    public void showConversionCount(ConversionCountMode countMode) {
        ConversionViewUtils.applyConversionCount(this, countMode);
    }

    @Override
    public void showConversionSkills(ArrayList<ConversionSkillSort> list) {
        ConversionViewUtils.applyConversionSkills(this, list);
    }
}
