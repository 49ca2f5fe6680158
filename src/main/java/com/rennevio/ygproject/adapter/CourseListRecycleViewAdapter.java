/*
 * Binds each catalogue entry of a course: title, formatted media duration, view and praise counts,
 * a cover resized to 160×120, and a lock icon. contentType picks the icon beside the view count.
 * unlocked lifts the lock from entries that are not free.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.Catalogues;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class CourseListRecycleViewAdapter extends BaseQuickAdapter<Catalogues, BaseViewHolder> {

    public final int contentType;
    public boolean unlocked;

    public CourseListRecycleViewAdapter(List<Catalogues> data, boolean unlocked, int contentType) {
        super(R.layout.course_list_item, data);
        this.unlocked = unlocked;
        this.contentType = contentType;
    }

    @Override
    public void convert(BaseViewHolder helper, Catalogues item) {

        helper.setText(R.id.course_list_title, item.getInfoTitle())
              .setText(R.id.course_list_time, TimeUtils.formatSeconds(item.getMediaTime()))
              .setText(R.id.course_list_watch_count, item.getActualReadCount() + "")
              .setText(R.id.course_list_praise, item.getPraiseCount() + "");

        // contentType 3 gives the small video icon and 2 gives the headset icon. Any other value
        // gives the watch-times icon.
        int img = contentType == 3 ? R.drawable.ic_video_play_small_grey : contentType == 2 ? R.drawable.ic_headset_grey : R.drawable.ic_watch_times_grey;

        TextView textView = helper.getView(R.id.course_list_watch_count);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(img, 0, 0, 0);


        String url = GlideUtils.resizeUrl(item.getInfoCover(), 160, 120);
        ImageView imageView = helper.getView(R.id.course_list_preview_img);
        GlideUtils.loadImage(url, imageView);


        // The lock shows only when getFreeSee() is 0 and the course is not unlocked. For example,
        // freeSee 0 with unlocked true hides it, as does any non-zero freeSee.
        helper.setVisible(R.id.course_list_lock_icon, item.getFreeSee() == 0 && !unlocked);


    }
}
