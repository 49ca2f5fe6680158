/*
 * Shows a grid of image URLs in which an empty string stands for an add-picture slot. Real images
 * get a resized thumbnail and, if enabled, a delete button.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class ImageRecycleViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Fixed at construction; it controls the delete button only on real images and never on the
     * empty placeholder slot.
     */
    public final boolean showDelete;

    public ImageRecycleViewAdapter(int layoutResId, List<String> data,boolean showDelete) {
        super(layoutResId, data);
         this.showDelete=showDelete;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView singleImage=helper.getView(R.id.single_image);
        // The empty-string item is the placeholder: its delete button is hidden, it gets a dashed
        // background, and it shows the select-picture drawable.
        if ("".equals(item)){
            helper.setVisible(R.id.single_image_delete,false);
            singleImage.setBackgroundResource(R.drawable.shape_dash_bg);
            GlideUtils.loadDrawable(R.drawable.ic_select_picture,singleImage);
        }else {
            helper.setVisible(R.id.single_image_delete,showDelete);
            // Clearing the background removes the dashed frame that a reused placeholder row would
            // otherwise keep.
            singleImage.setBackground(null);
            GlideUtils.loadImage(GlideUtils.resizeUrl(item,220,220), singleImage);
        }
        // Both click targets are registered on every bind, including the delete view when it is
        // hidden.
        helper.addOnClickListener(R.id.single_image_delete);
        helper.addOnClickListener(R.id.single_image);
    }
}
