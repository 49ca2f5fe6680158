/*
 * Binds dynamic comments to rows with the name, the content, a relative time and a circular
 * avatar.
 */
package com.rennevio.ygproject.adapter;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.community.DynamicComments;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class CommunityCommentRecycleViewAdapter extends BaseQuickAdapter<DynamicComments, BaseViewHolder> {

    public CommunityCommentRecycleViewAdapter(int layoutResId, List<DynamicComments> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicComments item) {
        // The creation time is converted to epoch milliseconds with getTime() and formatted
        // relative to now by TimeUtils.formatTimeAgo.
        helper.setText(R.id.item_comment_person_name, item.getUserName())
                .setText(R.id.item_comment_content,item.getContent())
                .setText(R.id.item_comment_time, TimeUtils.formatTimeAgo(item.getCreateTime().getTime()));

        GlideUtils.loadCircleImage(item.getUserIcon(), helper.getView(R.id.item_comment_person_icon));
    }
}
