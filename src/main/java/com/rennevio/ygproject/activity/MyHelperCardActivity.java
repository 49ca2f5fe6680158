/*
 * Shows one help question, passed in the intent, as a card with its label, title, asker, question
 * text, mentor and reply, plus a button that opens the mentor's WeChat number dialog. All of the
 * work happens in initView; the presenter is created but not called here.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.ui.binding.MyHelperCardBinding;
import app.presenter.HelpPresenter;
import app.util.DialogFactory;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.HelpQuestion;
import com.rennevio.ygproject.mode.PersonInfo;
import com.rennevio.ygproject.utils.GlideUtils;

public class MyHelperCardActivity extends BaseActivity<HelpPresenter, MyHelperCardBinding> {

    private HelpQuestion question;

    @Override
    public MyHelperCardBinding getLayoutBinding() {
        return MyHelperCardBinding.inflate(getLayoutInflater());
    }

    @Override
    public HelpPresenter initPresent() {
        return new HelpPresenter();
    }

    @Override
    public void initIntent(Intent intent) {
        // Same key that MyHelperCardListActivity uses when it opens this screen.
        question = intent.getParcelableExtra("question_data");
    }

    @Override
    public void initView() {
        // With no question the screen stays open but empty, and even the back button gets no
        // listener.
        if (question == null) {
            return;
        }

        mBinding.myHelperCardToolBar.setOnBackButtonClickListener(this::finish);

        mBinding.myHelperCardLabel.setText(question.getLabelName());
        mBinding.myHelperCardTitle.setText(question.getTopicTitle());

        PersonInfo userInfo = question.getUserInfo();
        if (userInfo != null) {
            // The asker's head image URL is resized to 60 by 60 before loading.
            String imgUrl = GlideUtils.resizeUrl(userInfo.getHead(),60,60);
            GlideUtils.loadImage(imgUrl, mBinding.myHelperCardUserIcon);
            // The label is the asker's name followed by "的求助".
            mBinding.myHelperCardUserName.setText(userInfo.getName().concat("的求助"));
        }

        mBinding.myHelperCardDesc.setText(question.getQuestion());

        PersonInfo mentorInfo = question.getMentorInfo();
        if (mentorInfo != null) {
            GlideUtils.loadImage(GlideUtils.resizeUrl(mentorInfo.getHead(),60,60), mBinding.myHelperCardTeacherHeadIcon);
            mBinding.myHelperCardTeacherHeadName.setText(mentorInfo.getName().concat("的解答"));
        } else {
            // Without a mentor only the head icon is hidden; the name view keeps its layout text.
            mBinding.myHelperCardTeacherHeadIcon.setVisibility(View.GONE);
        }

        // With no WeChat id both the button and its background are hidden, so the listener set
        // below cannot be reached.
        if (TextUtils.isEmpty(question.getWx())) {
            mBinding.myHelperCardGetTeacherWeChat.setVisibility(View.GONE);
            mBinding.myHelperCardGetTeacherWeChatBgView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(question.getReply())) {
            // An empty reply shows a "still answering" placeholder in the subtitle colour instead
            // of the answer.
            mBinding.myHelperCardTeacherAnswer.setText("导师正在解答中.....");
            mBinding.myHelperCardTeacherAnswer.setTextColor(getResources().getColor(R.color.sub_title_text_color));
        } else {
            mBinding.myHelperCardTeacherAnswer.setText(question.getReply());
        }

        mBinding.myHelperCardGetTeacherWeChat.setOnClickListener(v -> {
            // Falls back to an empty head URL when the question has no mentor.
            String headUrl = question.getMentorInfo() == null ? "" : question.getMentorInfo().getHead();
            DialogFactory.showWeChatNumberDialog(
                    MyHelperCardActivity.this,
                    question.getWx(), headUrl,null, "event_11");
        });
    }
}
