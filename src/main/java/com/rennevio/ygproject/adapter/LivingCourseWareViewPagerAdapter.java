package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

/**
 * 直播间课件列表显
 */
public class LivingCourseWareViewPagerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The given list becomes the adapter data. Each string goes to GlideUtils.loadImage without the
     * resizing used by the other adapters.
     */
    public LivingCourseWareViewPagerAdapter(List<String> images) {
        super(R.layout.item_living_course_ware,images);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        GlideUtils.loadImage(item,(ImageView)helper.getView(R.id.item_living_course_item));
    }
}
