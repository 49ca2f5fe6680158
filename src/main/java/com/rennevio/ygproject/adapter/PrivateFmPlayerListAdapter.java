/*
 * Fills each play-list row from a course content entry with its title, its media time formatted by
 * TimeUtils.formatTimeOfDay, and its read count turned into text by appending an empty string.
 */
package com.rennevio.ygproject.adapter;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;

public class PrivateFmPlayerListAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {
        helper.setText(R.id.item_private_play_list_title, item.getTitle())
                .setText(R.id.item_private_play_time, TimeUtils.formatTimeOfDay(item.getMediaTime()))
                .setText(R.id.item_private_playcount, item.getReadCount()+"");
    }

    protected PrivateFmPlayerListAdapter() {
        // Passes 0 as the layout resource to the base adapter.
        super(0);
    }
}
