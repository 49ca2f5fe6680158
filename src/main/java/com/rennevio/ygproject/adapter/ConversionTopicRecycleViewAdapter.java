/*
 * Shows each scene of a conversation-topic category as a single text cell holding its scene name.
 * Click handling is attached by the owner of the adapter, as ConversionSortRecycleViewAdapter
 * does.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.ConversionSkillTopic;

import java.util.List;

/**
 * 对话技巧话题 适配器.
 */
public class ConversionTopicRecycleViewAdapter extends BaseQuickAdapter<ConversionSkillTopic, BaseViewHolder> {

    public ConversionTopicRecycleViewAdapter(List<ConversionSkillTopic> data) {
        super(R.layout.item_conversion_topic, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ConversionSkillTopic item) {


        helper.setText(R.id.item_conversion_topic, item.getSceneName());

    }


}
