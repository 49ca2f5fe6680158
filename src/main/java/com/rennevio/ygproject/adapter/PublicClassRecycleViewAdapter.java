/*
 * Shows a list of live classes that mixes date header rows with class rows, chosen by each
 * LiveMode's item type. The constructor maps type 1 to the date layout and maps types 2 and 3 to
 * the same item layout. convert then branches on the holder's view type. A header row gets a
 * weekday date, and a class row gets its time, title, mentor, live status and cover.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class PublicClassRecycleViewAdapter extends BaseMultiItemQuickAdapter<LiveMode, BaseViewHolder> {



    public PublicClassRecycleViewAdapter(List<LiveMode> data) {
        super(data);
        addItemType(1, R.layout.public_class_date_view);
        addItemType(2, R.layout.public_class_item_view);
        addItemType(3, R.layout.public_class_item_view);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveMode item) {
        // Types other than 1, 2 and 3 match neither branch and bind nothing.
        if(helper.getItemViewType() == 1){
            helper.setText(R.id.living_date_time, TimeUtils.formatWeekDate(item.getStartTime()));
        }else if(helper.getItemViewType() == 2 || helper.getItemViewType() == 3){
            helper.setText(R.id.public_class_item_time, TimeUtils.formatHourMinute(item.getStartTime()))
                    .setText(R.id.public_class_item_title, item.getTitle())
                    .setText(R.id.public_class_item_name, item.getMentorName());
            // The status text and its background drawable change together. A live class gets the
            // "live now" label with the living shape, and any other class gets the "not started"
            // label with the unlive shape.
            if(item.getIsLive()){
                helper.setText(R.id.public_class_item_status, "直播中");
                helper.setBackgroundRes(R.id.public_class_item_status, R.drawable.shape_live_statu_living);
            } else {
                helper.setText(R.id.public_class_item_status, "待开播");
                helper.setBackgroundRes(R.id.public_class_item_status, R.drawable.shape_live_statu_unlive);
            }
            ImageView imageView = helper.getView(R.id.public_class_item_icon);
            GlideUtils.loadImage(item.getCoverUrl(), imageView);
        }
    }
}
