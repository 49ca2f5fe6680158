/*
 * Lists course class sessions, each with its address, formatted day and remaining places. The
 * session at selectedPosition gets the selected background and every other session gets the
 * unselected one.
 */
package com.rennevio.ygproject.adapter;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.CourseClasses;

import java.util.List;

public class CourseScheduleRecycleAdapter extends BaseQuickAdapter<CourseClasses, BaseViewHolder> {

    public int selectedPosition = 0;

    public CourseScheduleRecycleAdapter(int layoutResId, List<CourseClasses> data, int selectedPosition) {
        super(layoutResId, data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder helper, CourseClasses item) {

        helper.setText(R.id.course_schedule_item_position, item.getClassesAddress())
              .setText(R.id.course_schedule_item_time, TimeUtils.formatDay(item.getClassesTime()))
              .setText(R.id.course_schedule_item_members, "剩余人数: " + (item.getClassesMember() >= 50 ? "充裕" : item.getClassesMember()));


        // With -1 the root background is left untouched.
        if (selectedPosition == -1) return;

        if (helper.getAdapterPosition() == selectedPosition) {
            helper.getView(R.id.course_schedule_item_root_view).setBackgroundResource(R.drawable.course_schedule_selected);
        } else {
            helper.getView(R.id.course_schedule_item_root_view).setBackgroundResource(R.drawable.course_schedule_unselected);
        }
    }
}
