/*
 * Shows a paged conversation for the one message passed in the launching intent, loading older
 * pages as the user pulls down and putting them above what is already shown. initIntent reads the
 * message, and initView builds the toolbar, refresh header and list before calling loadMessages.
 * loadMessages picks team messages or the notice list by message type, and results come back
 * through showMineMessages, which also asks the presenter to mark the message read while it still
 * counts unread items. Tapping the input or send view opens the WeChat number dialog. onDestroy
 * stops the refresh header's animation.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.binding.ActivityMineMessageChatBinding;
import app.presenter.MessagePresenter;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.mvp.view.MineMessageView;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.MineMessageDetailsRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.rennevio.ygproject.view.LoadingRefreshHeader;

import java.util.ArrayList;

import org.json.JSONException;

public class MineMessageChatActivity extends BaseActivity<MessagePresenter, ActivityMineMessageChatBinding> implements MineMessageView, View.OnClickListener {

    /**
     * Starts at 1 and is raised before each pull-down load, so the first pull requests page 2.
     */
    private int page = 1;
    private MineMessageDetailsRecycleViewAdapter adapter;
    private MineMessageResponse messageData;

    private LoadingRefreshHeader refreshHeader;

    @Override
    public ActivityMineMessageChatBinding getLayoutBinding() {
        return ActivityMineMessageChatBinding.inflate(getLayoutInflater());
    }

    @Override
    public MessagePresenter initPresent() {
        return new MessagePresenter();
    }

    @Override
    public void initIntent(Intent intent) {
        // May be null, in which case initView closes the screen.
        messageData = intent.getParcelableExtra("message_data");
    }

    @Override
    public void initStateBar(ImmersionBar bar) {
        bar.statusBarDarkFont(true);
        bar.init();
    }

    @Override
    public void initView() {
        // Every later step reads messageData, so without it the screen finishes at once instead of
        // dereferencing null.
        if (messageData == null) {
            finish();
            return;
        }

        int statusHeight = DisplayUtils.getStatusBarHeight(App.getContext());
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar, which initStateBar gives dark icons.
        mBinding.mineMessageChatToolBar.setPadding(0, statusHeight, 0, 0);
        mBinding.mineMessageChatToolBar.setOnBackButtonClickListener(this::finish);
        mBinding.mineMessageChatToolBar.setTitleText(messageData.getMentorName());

        refreshHeader = new LoadingRefreshHeader(this);
        mBinding.mineMessageRefreshLayout.setRefreshHeader(refreshHeader);
        mBinding.mineMessageRefreshLayout.setHeaderHeight(60.0f);

        if (!TextUtils.isEmpty(messageData.getWx())) {
            // 0 is the value of View.VISIBLE, so the WeChat entry shows only when a WeChat id
            // exists.
            mBinding.mineMessageChatToolBar.setTitleWeChatVisibility(0);
            mBinding.mineMessageChatToolBar.setTitleWeChatClickListener(v -> {
                DialogFactory.showWeChatNumberDialog(MineMessageChatActivity.this, messageData.getWx(), messageData.getHeadUrl(), "", "event_11").show();
            });
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.mineMessageList.setLayoutManager(layoutManager);

        adapter = new MineMessageDetailsRecycleViewAdapter();
        mBinding.mineMessageList.setAdapter(adapter);

        // Pulling down loads the next (older) page
        mBinding.mineMessageRefreshLayout.setOnRefreshListener(layout -> {
            page++;
            loadMessages();
        });

        mBinding.mineMessageInput.setOnClickListener(this);
        mBinding.mineMessageSendTxt.setOnClickListener(this);

        loadMessages();
    }

    private void loadMessages() {
        // Only type-2 messages with a team id show the input row and load team messages; every
        // other message loads the notice list with the same page number.
        if (messageData.getMessageType() == 2 && !TextUtils.isEmpty(messageData.getTeamUuid())) {
            mBinding.mineMessageSendBg.setVisibility(View.VISIBLE);
            mBinding.mineMessageInput.setVisibility(View.VISIBLE);
            mBinding.mineMessageSendTxt.setVisibility(View.VISIBLE);

            try {
                mPresenter.loadTeamMessages(page, messageData.getTeamUuid());
            } catch (JSONException e) {
                // The exception is only printed, so no result arrives and showMineMessages does
                // not run for that page.
                e.printStackTrace();
            }
        } else {
            mPresenter.loadNoticeList(page);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_message_input:
            case R.id.mine_message_send_txt:
                DialogFactory.showWeChatNumberDialog(MineMessageChatActivity.this, messageData.getWx(), messageData.getHeadUrl(), "", "event_11").show();
                break;
        }
    }

    @Override
    public void showMineMessages(ArrayList<MineMessageResponse> list) {
        mBinding.mineMessageRefreshLayout.finishRefresh();
        // A page shorter than 10 is taken as the last one: with 7 results pull-down is switched
        // off, so no further page is requested.
        if (list.size() < 10) {
            mBinding.mineMessageRefreshLayout.setEnableRefresh(false);
        }

        // Index 0 puts the older page above the messages already listed.
        adapter.addData(0, list);

        // messageData is not changed here, so while its unread count is positive the read mark is
        // sent after each loaded page.
        if (messageData.getUnreadCount() <= 0) {
            return;
        }
        mPresenter.markMessageRead(String.valueOf(messageData.getId()));
    }

    @Override
    public void onDestroy() {
        // Null when initView finished early, before the header was created.
        if (refreshHeader != null) {
            refreshHeader.stopAnimation();
        }
        super.onDestroy();
    }
}
