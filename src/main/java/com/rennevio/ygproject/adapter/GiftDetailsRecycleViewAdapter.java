/*
 * Shows gift items, each with a picture resized to 240×180, its name, mentor name and formatted
 * price. A tag reads 书籍 for type 1 and 课程 for any other type. The caller supplies the layout id,
 * and that layout must contain every view id bound here.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.Gifts;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class GiftDetailsRecycleViewAdapter extends BaseQuickAdapter<Gifts, BaseViewHolder> {


    public GiftDetailsRecycleViewAdapter(int layoutResId, List<Gifts> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Gifts item) {

        ImageView pictureView = helper.getView(R.id.gift_details_item_course_img);

        String url = GlideUtils.resizeUrl(item.getPictureUrl(), 240, 180);
        GlideUtils.loadImage(url, pictureView);

        helper.setText(R.id.gift_details_item_course_title, item.getName())
              .setText(R.id.gift_details_items_teacher_name, item.getMentorName())
              .setText(R.id.gift_details_items_price, StringUtils.formatPrice(item.getPrice()))
              .setText(R.id.gift_details_item_course_tag, item.getType() == 1 ? "书籍" : "课程");
    }
}
