/*
 * Binds collected course cards: a 200×200 cover, mentor avatar, title, mentor name, and formatted
 * read and like counts, with icons picked by content type. The mode given at construction selects
 * the variant. Mode 1 shows a cancel button wired to child clicks and hides both prices. Any other
 * mode shows the price next to a struck-through line price.
 */
package com.rennevio.ygproject.adapter;

import android.widget.TextView;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.utils.GlideUtils;

public class MyCollectionRecycleViewAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {

    public final int mode;

    public MyCollectionRecycleViewAdapter(int mode) {
        super(R.layout.item_my_collection);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getCoverUrl(), 200, 200), helper.getView(R.id.item_my_collection_img));

        // Both badges are hidden first because a recycled holder may still show one from its
        // previous item; the branches below then show at most one.
        helper.setVisible(R.id.item_my_collection_video_icon, false);
        helper.setVisible(R.id.item_my_collection_music_icon, false);

        // Type 2 gets the headset icon and music badge, type 3 the video icon and badge, and all
        // other types keep the watch-times icon with no badge.
        int res = R.drawable.ic_watch_times_grey;
        if (item.getType() == 2) {
            res = R.drawable.ic_headset_grey;
            helper.setVisible(R.id.item_my_collection_music_icon, true);
        } else if (item.getType() == 3) {
            helper.setVisible(R.id.item_my_collection_video_icon, true);
            res = R.drawable.ic_video_play_small_grey;
        }

        GlideUtils.loadCircleImage(item.getMentorIcon(), helper.getView(R.id.item_my_collection_head_icon));
        TextView watchText = helper.getView(R.id.item_my_collection_watch_times);
        // Set as a relative start drawable, so the icon sits on the leading side in both
        // left-to-right and right-to-left layouts.
        watchText.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0);
        helper.setText(R.id.item_my_collection_title, item.getTitle())
                .setText(R.id.item_my_collection_name, item.getMentorName())
                .setText(R.id.item_my_collection_watch_times, StringUtils.formatCount(item.getReadCount()))
                .setText(R.id.item_my_collection_like_times, StringUtils.formatCount(item.getPraiseCount()));

        // 根据不同类型显示不同的数据，我的收藏有其他的样式
        if (mode == 1) {
            helper.setVisible(R.id.item_my_collection_cancel_collect, true);
            helper.setVisible(R.id.item_my_collection_line_price, false);
            helper.setVisible(R.id.item_my_collection_price, false);
            helper.addOnClickListener(R.id.item_my_collection_cancel_collect);
        } else {
            helper.setVisible(R.id.item_my_collection_cancel_collect, false);
            helper.setVisible(R.id.item_my_collection_line_price, true);
            helper.setVisible(R.id.item_my_collection_price, true);

            helper.setText(R.id.item_my_collection_line_price, StringUtils.formatPrice(item.getLinePrice()))
                    .setText(R.id.item_my_collection_price, StringUtils.formatPrice(item.getPrice()));

            // The strike-through is applied on every bind in this mode, so recycled rows also get
            // it.
            TextView view = helper.getView(R.id.item_my_collection_line_price);
            StringUtils.strikeThrough(view);
        }

    }
}
