/*
 * Binds course entries into cards, each with a chosen cover, a start margin, an optional circular
 * mentor avatar, price labels and a count with a type-specific icon. The public showMentorHeader
 * flag switches between two margin rules and turns on the avatar views. Each bind edits the root
 * view's RecyclerView layout params and then applies them back.
 */
package com.rennevio.ygproject.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtils;
import app.util.LogUtils;
import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.utils.GlideUtils;

public class QuantityCourseRecycleViewAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {

    public boolean showMentorHeader;
    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {
        String imageUrl = null;
        // The first entry of the cover list is used. The single cover field is the fallback when
        // that list is null or empty.
        if(item.getInfoCovers() != null && !item.getInfoCovers().isEmpty()){
            imageUrl = item.getInfoCovers().get(0);
        } else {
            imageUrl = item.getInfoCover();
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)helper.getView(R.id.quantity_course_root_view).getLayoutParams();

        // The avatar views are hidden on every bind, so a recycled holder is reset before the flag
        // decides whether to show them again.
        helper.setVisible(R.id.quantity_course_header_icon, false)
                .setVisible(R.id.quantity_course_header_v, false);
        if(showMentorHeader){
            // With the header shown, items at even adapter positions get an 8 dp start margin and
            // odd ones get none. For example, positions 0, 2 and 4 are indented, while 1 and 3 are
            // not.
            if(helper.getAdapterPosition() % 2 == 0){
                params.setMarginStart(DisplayUtils.dpToPx(App.getContext(), 8));
            } else {
                params.setMarginStart(0);
            }
            helper.setVisible(R.id.quantity_course_header_icon, true)
                    .setVisible(R.id.quantity_course_header_v, true);
            ImageView headerIcon = helper.getView(R.id.quantity_course_header_icon);
            GlideUtils.loadCircleImage(item.getMentorPictureUrl(), headerIcon);
        } else  {
            // Without the header, only position 0 is indented by 8 dp.
            if(helper.getAdapterPosition() == 0){
                params.setMarginStart(DisplayUtils.dpToPx(App.getContext(), 8));
            } else {
                params.setMarginStart(0);
            }
        }
        helper.getView(R.id.quantity_course_root_view).setLayoutParams(params);
        ImageView imageView = helper.getView(R.id.quantity_course_image);
        GlideUtils.loadImage(GlideUtils.resizeUrl(imageUrl, 300, 300), imageView);
        // The course name is used when it is not empty, and the info title otherwise. A price of 0
        // or less shows the "free" label. A line price of 0 or less leaves the line-price text
        // blank, and otherwise the line price gets the "original price" prefix.
        helper.setText(R.id.quantity_course_title, TextUtils.isEmpty(item.getCourseName()) ? item.getInfoTitle() : item.getCourseName())
                .setText(R.id.quantity_course_price, item.getPrice() <= 0? "免费": StringUtils.formatPrice(item.getPrice()))
                .setText(R.id.quantity_course_line_price, item.getLinePrice() <= 0? "": "原价"+StringUtils.formatPrice(item.getLinePrice()));
        LogUtils.logInfo("QuantityCourseRecycleViewAdapter",",item.getLinePrice()"+item.getLinePrice());
        TextView listenCount = helper.getView(R.id.quantity_course_listen_count);
        // Shows the study count unless it is 0, in which case the read count is shown. Type 2 or 5
        // then gets a headset icon, type 3 gets a video icon, and any other type keeps the watch
        // icon.
        listenCount.setText(StringUtils.formatCount(item.getStudyCount() != 0? item.getStudyCount() : item.getReadCount()));
        int res = R.drawable.ic_watch_times_white_12dp;
        if(item.getType() == 2 || item.getType() == 5){
            res = R.drawable.ic_headset_white;
        }else if(item.getType() == 3){
            res = R.drawable.ic_video_play_small_white;
        }
        listenCount.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0);
        StringUtils.strikeThrough((TextView)helper.getView(R.id.quantity_course_line_price));
    }

    protected QuantityCourseRecycleViewAdapter() {
        super(0);
    }
}
