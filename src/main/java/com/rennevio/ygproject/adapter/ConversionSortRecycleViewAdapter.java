/*
 * Binds each topic category row with its name and title, then builds a nested three-column grid of
 * its scenes through ConversionTopicRecycleViewAdapter. Tapping a scene reports three values to
 * the TopicSelectListener, if one is set: the category's adapter position, the scene id and the
 * scene name.
 */
package com.rennevio.ygproject.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.ConversionSkillSort;
import com.rennevio.ygproject.mode.ConversionSkillTopic;

/**
 * 对话技巧话题分类 适配器.
 */
public class ConversionSortRecycleViewAdapter extends BaseQuickAdapter<ConversionSkillSort, BaseViewHolder> {

    public TopicSelectListener topicListener;

    public ConversionSortRecycleViewAdapter() {
        super(R.layout.item_conversion_sort);
    }

    @Override
    public void convert(BaseViewHolder helper, ConversionSkillSort item) {


        helper.setText(R.id.item_conversion_sort_title, item.getThemeName())
              .setText(R.id.item_conversion_sort_desc, item.getThemeTitle());


        RecyclerView rcy = helper.getView(R.id.item_conversion_sort_topic_list);


        // GridLayoutManager extends LinearLayoutManager, so it fits this variable type. The span
        // count of 3 lays scenes out three per row, top to bottom. A new manager and adapter are
        // created on every bind.
        LinearLayoutManager manager = new GridLayoutManager(App.getContext(), 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy.setLayoutManager(manager);


        ConversionTopicRecycleViewAdapter topicAdapter = new ConversionTopicRecycleViewAdapter(item.getSceneInfoList());

        rcy.setAdapter(topicAdapter);


        topicAdapter.setOnItemClickListener((adapter, view, position) -> {

            ConversionSkillTopic topic = (ConversionSkillTopic) adapter.getItem(position);
            if (topic == null) return;

            if (topicListener != null) {
                // The adapter position is read when the click happens, so it is the category row's
                // current position, not the one it had at bind time.
                topicListener.onTopicSelected(helper.getAdapterPosition(), topic.getSceneId(), topic.getSceneName());
            }
        });
    }


    public void setTopicListener(TopicSelectListener listener) {
        this.topicListener = listener;
    }


    public interface TopicSelectListener {
        void onTopicSelected(int pos, int topicId, String topicName);
    }
}
