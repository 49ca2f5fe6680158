/*
 * Shows daily audio courses, each with its first cover image, title, mentor name after a 金牌导师
 * prefix, and listen count.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;
import java.util.Locale;

public class EveryDayAudioRecycleViewAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {

    public EveryDayAudioRecycleViewAdapter(List<CourseContentList> data) {
        super(R.layout.item_time_audio, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {
        //显示第一张封面图
        ImageView imageView = helper.getView(R.id.item_time_audio_preview);
        // infoCovers must be non-null and hold at least one entry here, since get(0) is called
        // without a check.
        GlideUtils.loadImage(item.getInfoCovers().get(0), imageView);


        //标题、导师、收听量信息
        helper.setText(R.id.item_time_audio_title, item.getInfoTitle())//课程标题
              .setText(R.id.item_time_audio_name, "金牌导师:" + (item.getMentorName() == null ? "" : item.getMentorName()))//导师名称
              .setText(R.id.item_time_audio_listen_count, String.format(Locale.CHINESE, "%d", item.getReadCount()));//音频收听量


    }
}
