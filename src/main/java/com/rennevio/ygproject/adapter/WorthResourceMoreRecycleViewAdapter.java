/*
 * Fills each row of the worth-resource-more list from a course entry. A row shows the first cover
 * resized to 108 by 108, the mentor's circular avatar, the title and mentor name, and the media
 * time passed through TimeUtils.formatSeconds. It also shows the read and praise counts formatted
 * by StringUtils.formatCount.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import app.util.StringUtils;
import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.utils.GlideUtils;

public class WorthResourceMoreRecycleViewAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {

    public WorthResourceMoreRecycleViewAdapter() {
        super(R.layout.item_worth_resource_more);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {

        ImageView imageView = helper.getView(R.id.item_worth_more_resource_img);
        // Takes element 0 of the cover list without a check. Every item here needs at least one
        // cover URL, or the call throws.
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getInfoCovers().get(0),108,108 ), imageView);

        ImageView header = helper.getView(R.id.item_worth_more_resource_header_icon);
        GlideUtils.loadCircleImage(item.getMentorPictureUrl(), header);
        helper.setText(R.id.item_worth_more_resource_title, item.getInfoTitle())
                .setText(R.id.item_worth_more_teacher_name,item.getMentorName())
                .setText(R.id.item_worth_more_resource_time, TimeUtils.formatSeconds(item.getMediaTime()))
                .setText(R.id.item_worth_more_resource_listen_count, StringUtils.formatCount(item.getReadCount()))
                .setText(R.id.item_worth_more_resource_praise_count, StringUtils.formatCount(item.getPraiseCount()));
    }
}
