/*
 * Loads each string, used as an image URL, into one like-icon row.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class CommunityCommentDetailsLikeIconRecycleViewAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {

    public CommunityCommentDetailsLikeIconRecycleViewAdapter(List<String> data) {
        super(R.layout.comment_like_header_icon, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        GlideUtils.loadImage(item, helper.getView(R.id.item_community_like_icon));
    }
}
