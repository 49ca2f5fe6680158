/*
 * Binds browsing history as a sectioned list in which header rows show a section title and item
 * rows show the wrapped CourseContentList. Playable types get a one-line title, a subtitle and a
 * duration; other types get a two-line title, no subtitle and a read count. Covers are requested
 * at 240×180 and loaded with one rounded-corners options object built in the constructor and
 * shared by all rows.
 */
package com.rennevio.ygproject.adapter;

import android.view.View;
import android.widget.TextView;

import app.player.RoundedCornersTransform;
import app.util.ResourceNavigator;
import app.util.TimeUtils;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HistorySectionMode;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;
import java.util.Locale;

public class MyHistoryRecycleViewAdapter extends BaseSectionQuickAdapter<HistorySectionMode, BaseViewHolder> {

    public final RequestOptions imageOptions;

    public MyHistoryRecycleViewAdapter(List<HistorySectionMode> data) {
        super(R.layout.item_my_history, R.layout.item_my_history_header, data);
        imageOptions = RequestOptions.bitmapTransform(new RoundedCornersTransform(4));
    }

    @Override
    public void convertHead(BaseViewHolder helper, HistorySectionMode item) {
        helper.setText(R.id.mine_history_header_view, item.header);

        // The divider shows only above the 更早 header and only when that header is not the first
        // row, so a list that starts with it has no divider on top.
        helper.getView(R.id.mine_history_header_divider)
                .setVisibility("更早".equals(item.header) && helper.getAdapterPosition()
                        != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void convert(BaseViewHolder helper, HistorySectionMode item) {
        CourseContentList mode = item.t;
        // Delete and find-similar taps go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.item_my_history_delete, R.id.item_my_history_find_similar);

        TextView time = helper.getView(R.id.item_my_history_time);
        TextView title = helper.getView(R.id.item_my_history_title);

        if (ResourceNavigator.isPlayableType(mode.getType())) {
            // Line limits are set in both branches because a recycled holder may come from the
            // other branch; for the same reason the other branch clears the subtitle.
            title.setLines(1);
            title.setMaxLines(1);
            title.setText(mode.getInfoTitle());
            helper.setText(R.id.item_my_history_sun_title, mode.getTitle());
            time.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_time_grey, 0, 0, 0);
            time.setText(TimeUtils.formatSeconds(mode.getMediaTime()));
        } else {
            title.setText(mode.getTitle());
            helper.setText(R.id.item_my_history_sun_title, "");//清空子标题
            title.setLines(2);
            title.setMaxLines(2);
            time.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_watch_times_grey, 0, 0, 0);
            time.setText(String.format(Locale.CHINESE, "%d", mode.getReadCount()));
        }

        GlideUtils.loadImageWithOptions(GlideUtils.resizeUrl(mode.getCoverUrl(), 240, 180), helper.getView(R.id.item_my_history_img), imageOptions);
    }
}
