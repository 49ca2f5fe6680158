package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.FeelingTopic;

/**
 * 热点话题单个适配器.
 */
public class HelperTopicRecycleViewAdapter extends BaseQuickAdapter<FeelingTopic,BaseViewHolder> {

    public HelperTopicRecycleViewAdapter() {
        super(R.layout.item_helper_topic);
    }

    @Override
    public void convert(BaseViewHolder helper, FeelingTopic item) {


        // The help count is turned into text and followed by 人已求助. For example, a count of 12
        // gives 12人已求助.
        helper.setText(R.id.item_helper_topic_title,item.getTopicName())//话题
                .setText(R.id.item_helper_topic_count, String.valueOf(item.getHelperCount()).concat("人已求助"));//求助人数

        helper.setVisible(R.id.item_helper_topic_has_quality_answer_hint,item.getMarrow());//如果为精髓话题,就显示优质回复提示
    }
}
