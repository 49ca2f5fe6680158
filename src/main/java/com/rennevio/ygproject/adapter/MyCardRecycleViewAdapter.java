/*
 * Binds card rows with a help question's topic title and its creation time formatted as month and
 * day.
 */
package com.rennevio.ygproject.adapter;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.HelpQuestion;

public class MyCardRecycleViewAdapter extends BaseQuickAdapter<HelpQuestion, BaseViewHolder> {

    public MyCardRecycleViewAdapter() {
        super(R.layout.item_my_card);
    }

    @Override
    public void convert(BaseViewHolder helper, HelpQuestion helpQuestion) {
        helper.setText(R.id.item_my_card_title,helpQuestion.getTopicTitle())
                .setText(R.id.item_my_card_time, TimeUtils.formatMonthDay(helpQuestion.getCreateTime()));
    }

}
