/*
 * Holds course-list items but binds no data, so rows show only what is inflated. The protected
 * constructor passes layout id 0.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.mode.CourseContentList;

public class LivingRoomRecommendRecycleViewAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {

    }

    protected LivingRoomRecommendRecycleViewAdapter() {
        super(0);
    }
}
