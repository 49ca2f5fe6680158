/*
 * Binds "my course" rows into a layout chosen by the caller, splitting them by whether
 * ResourceNavigator counts the item's type as a valid resource type. Valid types show a progress
 * sentence built from the chapter count. Other items show course time, a status text and colour
 * derived from progress, the address and a type tag.
 */
package com.rennevio.ygproject.adapter;

import app.util.ResourceNavigator;
import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.utils.GlideUtils;

public class MyCourseRecycleViewAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {

    public MyCourseRecycleViewAdapter(int resId) {
        super(resId);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {

        helper.setText(R.id.item_my_course_title, item.getCourseName());

        // Reads the first cover, so each item needs at least one entry in getInfoCovers.
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getInfoCovers().get(0), 200, 200), helper.getView(R.id.item_my_course_img));
        GlideUtils.loadCircleImage(GlideUtils.resizeUrl(item.getMentorIcon(), 40, 40), helper.getView(R.id.item_my_course_header_icon));
        helper.setText(R.id.item_my_course_name, item.getMentorName());

        if (ResourceNavigator.isValidResourceType(item.getType())) {
            helper.setVisible(R.id.item_my_course_tag, false);
            // Types 2, 4 and 3 get listen, read and watch progress; type 2 with chapters 3 gives
            // "收听进度: 收听至第3节课程". Other valid types leave the hint empty.
            String statusText = "";
            int type = item.getType();
            if (type == 2) {
                statusText = "收听进度: 收听至第" + item.getChapters() + "节课程";
            } else if (type == 4) {
                statusText = "阅读进度: 阅读至第" + item.getChapters() + "节课程";
            } else if (type == 3) {
                statusText = "观看进度: 观看至第" + item.getChapters() + "节课程";
            }

            // The other text fields are cleared because the holder may have been recycled from a
            // row bound by the other branch.
            helper.setText(R.id.item_my_course_status_hint, statusText)
                    .setText(R.id.item_my_course_periods, "")
                    .setText(R.id.item_my_course_status_text, "")
                    .setText(R.id.item_my_course_address, "");
        } else {
            // The tag is shown only in this branch, and its text is the type name returned by
            // ResourceNavigator.
            helper.setVisible(R.id.item_my_course_tag, true);
            helper.setText(R.id.item_my_course_periods, mContext.getString(R.string.course_time)
                    .concat(TimeUtils.formatDay(item.getClassesTime())))
                    .setText(R.id.item_my_course_status_hint, mContext.getString(R.string.course_status))
                    .setText(R.id.item_my_course_status_text, ResourceNavigator.getCourseStatusText(item.getProgress()))
                    .setTextColor(R.id.item_my_course_status_text, ResourceNavigator.getCourseStatusColor(item.getProgress()))
                    .setText(R.id.item_my_course_address, mContext.getString(R.string.course_address)
                            .concat(item.getClassesAddress() == null ? "未知" : item.getClassesAddress()))
                    .setText(R.id.item_my_course_tag, ResourceNavigator.getResourceTypeName(item.getType()));
        }
    }
}
