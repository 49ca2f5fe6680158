/*
 * Binds each help category row: its name, a flexbox of tappable label chips, and a vertical list
 * of topic lines. Both sets of children are TextViews created in code. Binding reuses the children
 * already in the row's containers and resets their text. It adds views only when the new data is
 * longer and removes the extra views when it is shorter, so a reused row matches its new item.
 * Label taps go through notifyLabelClicked to the LabelClickListener with the category and the
 * label's index. Topic lines get no click handler here.
 */
package com.rennevio.ygproject.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.FeelingCategory;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;

import java.util.List;

/**
 * 心理救助 热点问题单个适配器.
 */
public class FeelingProblemsRecycleViewAdapter extends BaseQuickAdapter<FeelingCategory, BaseViewHolder> {
    /**
     * Pixel sizes are converted from dp once, in the constructor: 4 dp vertical and 8 dp
     * horizontal padding for label chips, and a 10 dp label margin.
     */
    public final int verticalPadding, horizontalPadding, labelMargin;
    public LabelClickListener labelListener;

    public FeelingProblemsRecycleViewAdapter() {
        super(R.layout.item_feeling_problem);
        verticalPadding = DisplayUtils.dpToPx(App.getContext(), 4.0F);
        horizontalPadding = DisplayUtils.dpToPx(App.getContext(), 8.0F);
        labelMargin = DisplayUtils.dpToPx(App.getContext(), 10.0F);
    }

    @Override
    public void convert(BaseViewHolder helper, FeelingCategory item) {
        helper.setText(R.id.item_helper_problem_title, item.getName());

        //标签列表
        FlexboxLayout labelList = helper.getView(R.id.item_helper_problem_label_list);
        // Neither getLabelList() nor getFeelingTopic() may return null, since size() is called on
        // both directly.
        List<FeelingLabel> data = item.getLabelList();

        for (int i = 0; i < data.size(); i++) {
            FeelingLabel label = data.get(i);
            //优化 如果已经有该下标的项 就不需要创建新的了
            if (i < labelList.getChildCount()) {
                // A reused chip gets a new listener as well, because the old lambda captured the
                // previous row's item.
                TextView view = (TextView) labelList.getChildAt(i);
                // pos copies the loop index because a lambda can only capture effectively final
                // locals.
                int pos = i;
                view.setOnClickListener(v -> notifyLabelClicked(item, pos));
                view.setText(label.getLabelName());

            } else {
                TextView labelView = createLabelView();
                int pos = i;
                labelView.setOnClickListener(v -> notifyLabelClicked(item, pos));
                labelView.setText(label.getLabelName());
                // Inserting at index i keeps chip order equal to label order. For example, 3
                // existing chips and 5 labels add new chips at indexes 3 and 4.
                labelList.addView(labelView, i);
            }


        }
        // Removes chips left over from a longer earlier item. For example, 6 chips and 4 labels
        // remove 2 views starting at index 4; an empty label list removes every chip.
        if (labelList.getChildCount() > data.size()) {
            labelList.removeViews(data.size(), labelList.getChildCount() - data.size());
        }


        //话题列表
        LinearLayout topicList = helper.getView(R.id.item_helper_problem_topic_list);

        List<FeelingTopic> topics = item.getFeelingTopic();

        for (int i = 0; i < topics.size(); i++) {


            // Topic lines follow the same reuse scheme as the labels. They carry no listener, so
            // only their text needs rebinding.
            if (i < topicList.getChildCount()) {


                TextView topicView = (TextView) topicList.getChildAt(i);
                topicView.setText(topics.get(i).getTopicName());
            } else {
                TextView topicView = createTopicView();
                topicView.setText(topics.get(i).getTopicName());
                topicList.addView(topicView);
            }


        }
        // For example, 5 topic lines and 2 topics remove 3 views starting at index 2.
        if (topicList.getChildCount() > topics.size()) {
            topicList.removeViews(topics.size(), topicList.getChildCount() - topics.size());
        }


    }

    /**
     * Does nothing when no listener is set. position is the label's index within
     * item.getLabelList().
     */
    public final void notifyLabelClicked(FeelingCategory item, int position) {

        if (labelListener != null) {
            labelListener.onLabelClick(item, position);
        }

    }

    /**
     * Builds one label chip with centered 13sp text, the label padding and the normal label
     * background. The FlexboxLayout params give it labelMargin on the right and bottom, which
     * spaces chips apart when they wrap.
     */
    public final TextView createLabelView() {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(13);
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        view.setTextColor(mContext.getResources().getColor(R.color.app_main_text_color));
        view.setBackgroundResource(R.drawable.shape_helper_label_normal_bg);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, labelMargin, labelMargin);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * 创建热点话题子项.
     */
    public final TextView createTopicView() {
        // Each topic line gets a message icon at its start with a 10 dp gap and a 10 dp bottom
        // margin. LinearLayout params are used because topicList is a LinearLayout.
        TextView topicView = new TextView(mContext);
        topicView.setTextSize(13);
        topicView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_message_topic, 0, 0, 0);
        topicView.setCompoundDrawablePadding(DisplayUtils.dpToPx(App.getContext(), 10.0F));
        topicView.setTextColor(mContext.getResources().getColor(R.color.sub_title_text_color));
        LinearLayout.LayoutParams topicParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topicParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(App.getContext(), 10.0F));
        topicView.setLayoutParams(topicParams);
        return topicView;
    }


    public void setLabelListener(LabelClickListener listener) {
        this.labelListener = listener;
    }

    public interface LabelClickListener {
        void onLabelClick(FeelingCategory category, int position);
    }
}
