/*
 * Binds LiveMode items as mentor rows, picking the binding by view type.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class AttentionTeacherListRecycleViewAdapter extends BaseMultiItemQuickAdapter<LiveMode, BaseViewHolder> {



    public AttentionTeacherListRecycleViewAdapter(List<LiveMode> data) {
        super(data);
        // Types 2 and 3 use the same teacher-info layout and bind the same way.
        addItemType(2, R.layout.resource_teacher_info);
        addItemType(3, R.layout.resource_teacher_info);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveMode item) {
        // This constructor registers a layout only for types 2 and 3. The type-1 branch fills a
        // header text view.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.attention_teacher_header, item.getHeader());
                break;
            case 2:
            case 3:
                // The mentor picture is loaded as a circular image into teacher_icon.
                GlideUtils.loadCircleImage(item.getMentorPictureUrl(), helper.getView(R.id.teacher_icon));
                helper.setText(R.id.teacher_info_name, item.getMentorName())
                      .setText(R.id.teacher_info_desc, item.getTitle() + "");
                break;
        }

    }
}
