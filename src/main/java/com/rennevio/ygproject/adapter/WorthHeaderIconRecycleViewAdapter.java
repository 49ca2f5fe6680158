/*
 * Fills each header_icon_list row from a TeacherInfo with the mentor's name and a circular avatar
 * loaded through GlideUtils.loadCircleImage.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.TeacherInfo;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class WorthHeaderIconRecycleViewAdapter extends BaseQuickAdapter<TeacherInfo, BaseViewHolder> {
    public WorthHeaderIconRecycleViewAdapter(List<TeacherInfo> data) {
        // The list passed in becomes the data the rows are built from.
        super(R.layout.header_icon_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TeacherInfo item) {
        ImageView imageView = helper.getView(R.id.item_header_icon);
        GlideUtils.loadCircleImage(item.getMentorPictureUrl(), imageView);
        helper.setText(R.id.item_header_name, item.getMentorName());
    }
}
