/*
 * Binds course list entries to cards with a cover image, the title, the mentor, the price and a
 * struck-through list price.
 */
package com.rennevio.ygproject.adapter;

import android.widget.TextView;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.CourseLists;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class ColumnCourseRecycleViewAdapter extends BaseQuickAdapter<CourseLists, BaseViewHolder> {
    public ColumnCourseRecycleViewAdapter(List<CourseLists> data) {
        super(R.layout.item_column_course, data);
    }


    @Override
    public void convert(BaseViewHolder helper, CourseLists item) {
        GlideUtils.loadImage(item.getCoverUrl(), helper.getView(R.id.item_column_course_preview));
        // The discount view is struck through on every bind before its text is set, so it always
        // renders as the old price.
        StringUtils.strikeThrough((TextView) helper.getView(R.id.item_column_course_discount_price));
        // getPrice gives the price shown in full, and getLinePrice fills the struck-through view.
        // Both go through StringUtils.formatPrice.
        helper.setText(R.id.item_column_course_title, item.getTitle())
                .setText(R.id.item_column_course_name, item.getMentorName())
                .setText(R.id.item_column_course_price, StringUtils.formatPrice(item.getPrice()))
                .setText(R.id.item_column_course_discount_price, StringUtils.formatPrice(item.getLinePrice()));
    }
}
